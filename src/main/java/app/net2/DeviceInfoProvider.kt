/*
 * Supplies the device model and a device UUID that is kept in memory for the process.
 */
package app.net2

import app.providers.UuidProvider
import android.os.Build
import java.util.UUID
import net.solrarel.data.source.remote.api.params.DeviceParams

object DeviceInfoProvider {

    private var deviceUUID: String? = null

    fun deviceParams(uuidProvider: UuidProvider?) =
        DeviceParams(getDeviceModel(), getDeviceUuid(uuidProvider))

    @Synchronized
    fun getDeviceUuid(uuidProvider: UuidProvider?): String {
        // The first call takes the provider's stored id, or else creates a random one and stores
        // it back; later calls reuse it until clearDeviceUuid.
        if (deviceUUID == null) {
            deviceUUID = uuidProvider?.deviceUuid
            if (deviceUUID == null) {
                deviceUUID = UUID.randomUUID().toString()
                uuidProvider?.setDeviceUuid(deviceUUID!!)
            }
        }
        return deviceUUID!!
    }

    fun getDeviceModel() = Build.MANUFACTURER + " " + Build.MODEL

    fun clearDeviceUuid() {
        deviceUUID = null
    }
}
