/*
 * Fetches the device safety result from AppRepository for one integrity provider. The device is
 * identified by the UUID that DeviceInfoProvider derives from the injected UuidProvider.
 * createSingle only delegates to fetchDeviceSafety, so both entry points issue the same request.
 */
package net.solrarel.data.useCase.api.device

import app.net2.DeviceInfoProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider
import net.solrarel.data.model.remote.device.DeviceSafety
import app.error.SingleUseCase
import app.providers.UuidProvider

class DeviceSafetyUseCase(
    private val appRepository: AppRepository,
    private val uuidProvider: UuidProvider
) :
    SingleUseCase<DeviceSafetyUseCase.Params, DeviceSafety>() {

    override fun createSingle(params: Params): Single<DeviceSafety> {
        return fetchDeviceSafety(params)
    }

    /**
     * Sends the enum's provider property rather than the enum, and reads the device id anew on
     * each call.
     */
    fun fetchDeviceSafety(params: Params): Single<DeviceSafety> {
        return appRepository.getDeviceSafety(
            deviceId = DeviceInfoProvider.getDeviceUuid(uuidProvider),
            provider = params.provider.provider
        )
    }

    data class Params(val provider: DeviceIntegrityProvider)

}
