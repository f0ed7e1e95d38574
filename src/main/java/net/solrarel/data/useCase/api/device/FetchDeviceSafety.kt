package net.solrarel.data.useCase.api.device

import app.providers.UuidProvider
import app.error.SingleUseCase
import app.net2.DeviceInfoProvider
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.enums.DeviceIntegrityProvider
import net.solrarel.data.model.remote.device.DeviceSafetyBody

class FetchDeviceSafety(
    private val appRepository: AppRepository,
    private val uuidProvider: UuidProvider
) : SingleUseCase<FetchDeviceSafety.Params, Any>() {

    override fun createSingle(params: Params) = fetchDeviceSafety(params)

    /**
     * The device UUID is read on every call, so the check is tied to this device.
     * overrideCompromised may be null and goes into the body as is.
     */
    fun fetchDeviceSafety(params: Params) = appRepository.checkDeviceSafety(
        DeviceInfoProvider.getDeviceUuid(uuidProvider),
        DeviceSafetyBody(params.overrideCompromised, params.jwt),
        params.provider.provider
    )

    data class Params(
        val overrideCompromised: Boolean?,
        val jwt: String,
        val provider: DeviceIntegrityProvider
    )
}
