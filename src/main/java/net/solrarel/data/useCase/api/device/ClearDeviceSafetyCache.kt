/*
 * Asks the repository to clear the cached device-safety result for this device and one integrity
 * provider, sending the device UUID with the provider's provider value.
 */
package net.solrarel.data.useCase.api.device

import app.providers.UuidProvider
import app.error.SingleUseCase
import app.net2.DeviceInfoProvider
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider

class ClearDeviceSafetyCache(
    private val appRepository: AppRepository,
    private val uuidProvider: UuidProvider
) : SingleUseCase<ClearDeviceSafetyCache.Params, Any>() {

    override fun createSingle(params: Params) = clearCache(params)

    /**
     * The UUID is looked up again on each call, not stored in the use case.
     */
    fun clearCache(params: Params) = appRepository.clearDeviceSafetyCache(
        DeviceInfoProvider.getDeviceUuid(uuidProvider), params.provider.provider
    )

    data class Params(
        val provider: DeviceIntegrityProvider,
    )
}
