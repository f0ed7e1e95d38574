/*
 * Wraps the MyDeviceAdapterItem rows; data class equality compares the whole list.
 */
package net.solrarel.app.settings.mydevices

data class MyDevicesState(
    val devices: List<MyDeviceAdapterItem>
)
