/*
 * Fetches one of the user's devices by id from the repository and wraps it in a DeviceResult.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.error.SingleUseCase

import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.MyDevice

class GetDeviceUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<GetDeviceUseCase.DeviceIdParams, GetDeviceUseCase.DeviceResult>() {

    override fun createSingle(params: DeviceIdParams): Single<DeviceResult> = loadDevice(params)

    fun loadDevice(params: DeviceIdParams): Single<DeviceResult> {
        return appRepository.getMyDevice(id = params.id)
            .map(DeviceResultMapper)
    }

    data class DeviceIdParams(val id: String)
    data class DeviceResult(val device: MyDevice)

    /**
     * The device is passed on unchanged; an error from getMyDevice reaches subscribers without
     * passing through this mapper.
     */
    private object DeviceResultMapper : Function<MyDevice, DeviceResult> {
        override fun apply(t: MyDevice) = DeviceResult(device = t)
    }
}
