/*
 * Error event for the details screen, carrying an optional message.
 */
package net.solrarel.app.settings.mydevices.details

internal data class MyDeviceDetailsErrorEvent(
    val msg: String?
) : MyDeviceDetailsEvent()
