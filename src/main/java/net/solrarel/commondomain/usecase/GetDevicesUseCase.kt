package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.error.SingleUseCase

import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.MyDevice
import net.solrarel.data.model.remote.MyDevicesWrapper
import net.solrarel.data.model.remote.Pagination

class GetDevicesUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase() {

    override fun createSingle(params: Any?) = loadDevices(params as Unit)

    fun loadDevices(params: Unit): Single<Result> {
        // Only the first page of at most 100 devices is requested; devices beyond it are never
        // loaded.
        return appRepository.getMyDevices(page = 1, perPage = 100)
            .map(DevicesWrapperMapper)
    }

    /**
     * Pagination is private, so callers can read only the device list.
     */
    data class Result(private val pagination: Pagination, val devices: List<MyDevice>)

    private object DevicesWrapperMapper : Function<MyDevicesWrapper, Result> {
        override fun apply(t: MyDevicesWrapper) = Result(pagination = t.pagination, devices = t.data)
    }
}
