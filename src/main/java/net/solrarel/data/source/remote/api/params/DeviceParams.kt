/*
 * Packs a device name and device ID into a map of request fields; toString prints that map.
 */
package net.solrarel.data.source.remote.api.params

class DeviceParams(deviceName: String, deviceId: String) {

    val params: Map<String, String> = mapOf(
        "device_name" to deviceName,
        "android_id" to deviceId
    )

    override fun toString(): String {
        return params.toString()
    }
}
