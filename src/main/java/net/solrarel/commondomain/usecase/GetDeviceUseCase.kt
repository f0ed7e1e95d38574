package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.error.SingleUseCase

import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.MyDevice

class GetDeviceUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase() {

    /**
     * Any params value that is not a Params fails the cast with a ClassCastException.
     */
    override fun createSingle(params: Any?) = loadDevice(params as Params)

    fun loadDevice(params: Params): Single<Result> {
        return appRepository.getMyDevice(id = params.id)
            .map(DeviceResultMapper)
    }

    data class Params(val id: String)
    data class Result(val device: MyDevice)

    /**
     * Holds no state, so one shared instance serves every call.
     */
    private object DeviceResultMapper : Function<MyDevice, Result> {
        override fun apply(t: MyDevice) = Result(device = t)
    }
}
