/*
 * Loads the user's device list from the repository and exposes it, with its pagination, as a
 * DevicesResult.
 */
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
) : SingleUseCase<Unit, GetDevicesUseCase.DevicesResult>() {

    override fun createSingle(params: Unit): Single<DevicesResult> = loadDevices(params)

    fun loadDevices(params: Unit): Single<DevicesResult> {
        // Always requests page 1 with 100 devices per page; params is unused, so devices beyond
        // that page are not fetched here.
        return appRepository.getMyDevices(page = 1, perPage = 100)
            .map(DevicesWrapperMapper)
    }

    /**
     * pagination is private, so callers read only devices.
     */
    data class DevicesResult(private val pagination: Pagination, val devices: List<MyDevice>)

    private object DevicesWrapperMapper : Function<MyDevicesWrapper, DevicesResult> {
        override fun apply(t: MyDevicesWrapper) = DevicesResult(pagination = t.pagination, devices = t.data)
    }
}
