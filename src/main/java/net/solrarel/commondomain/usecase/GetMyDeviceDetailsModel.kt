/*
 * Fetches one device by id, or sends an approve or block update for it and then refetches it,
 * emitting a Result that carries either the device or an error message.
 */
package net.solrarel.commondomain.usecase

import net.solrarel.data.AppRepository
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.MyDevice
import net.solrarel.data.model.remote.request.MyDeviceAction
import net.solrarel.data.model.remote.request.MyDeviceBody
import net.solrarel.data.model.remote.response.ApiError

class GetMyDeviceDetailsModel(private val appRepository: AppRepository) :
    SingleUseCase<GetMyDeviceDetailsModel.Params, GetMyDeviceDetailsModel.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return when (params.action) {
            Action.GET ->
                appRepository.getMyDevice(params.id)
                    .map { Result(it, null) }

            // APPROVE and BLOCK send their mapped MyDeviceAction (ALLOW or REPORT) as the request
            // body.
            Action.APPROVE, Action.BLOCK -> appRepository.updateMyDevice(
                params.id,
                MyDeviceBody(params.action.deviceAction)
            )
                .flatMap {
                    // Reload the device on success, otherwise report the parsed API error
                    if (it.isSuccessful)
                        appRepository.getMyDevice(params.id).map { device -> Result(device, null) }
                    else
                        Single.fromCallable { Result(null, ApiError.parse(it.errorBody()?.string())) }
                }
        }
    }

    /**
     * createSingle fills device on success; on a failed update, device is null and error holds the
     * parsed message.
     */
    data class Result(val device: MyDevice?, val error: String?)

    enum class Action(val deviceAction: MyDeviceAction) {
        /**
         * UNKNOWN is never sent, because createSingle builds a body only for APPROVE and BLOCK.
         */
        GET(MyDeviceAction.UNKNOWN),
        APPROVE(MyDeviceAction.ALLOW),
        BLOCK(MyDeviceAction.REPORT),
    }

    data class Params(val id: String, val action: Action)
}
