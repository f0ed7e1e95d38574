/*
 * Requests a device safety nonce from AppRepository for one integrity provider. The device is
 * identified by the UUID that DeviceInfoProvider derives from the injected UuidProvider.
 * createSingle only delegates to fetchDeviceSafetyNonce, so both entry points send the same
 * request.
 */
package net.solrarel.data.useCase.api.device

import app.net2.DeviceInfoProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider
import net.solrarel.data.model.remote.device.DeviceSafetyNonce
import app.error.SingleUseCase
import app.providers.UuidProvider

class DeviceNonceUseCase(
    private val appRepository: AppRepository,
    private val uuidProvider: UuidProvider
) :
    SingleUseCase<DeviceNonceUseCase.Params, DeviceSafetyNonce>() {

    override fun createSingle(params: Params): Single<DeviceSafetyNonce> {
        return fetchDeviceSafetyNonce(params)
    }

    /**
     * The repository receives the enum's provider property, not the enum itself. The device id is
     * looked up again on every call rather than kept.
     */
    fun fetchDeviceSafetyNonce(params: Params): Single<DeviceSafetyNonce> {
        return appRepository.getDeviceSafetyNonce(
            deviceId = DeviceInfoProvider.getDeviceUuid(uuidProvider),
            provider = params.provider.provider
        )
    }

    data class Params(val provider: DeviceIntegrityProvider)

}
