/*
 * Sealed root of the one-shot events that the details view model emits.
 */
package net.solrarel.app.settings.mydevices.details

internal sealed class MyDeviceDetailsEvent
