/*
 * Sends an approve or block decision for one device to the repository and turns the HTTP response
 * into a success flag with an optional error message. DeviceDecision maps each choice onto the
 * MyDeviceAction that the request body carries, and the mapper looks only at whether the response
 * succeeded.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.request.MyDeviceAction
import net.solrarel.data.model.remote.request.MyDeviceBody
import net.solrarel.data.model.remote.response.ApiError
import okhttp3.ResponseBody
import retrofit2.Response

class UpdateDeviceAction(
    private val appRepository: AppRepository
) : SingleUseCase<UpdateDeviceAction.UpdateDeviceParams, UpdateDeviceAction.UpdateDeviceResult>() {

    data class UpdateDeviceParams(
        val id: String,
        val action: DeviceDecision
    )

    /**
     * APPROVE sends ALLOW and BLOCK sends REPORT, so the server receives these values and not the
     * enum names.
     */
    enum class DeviceDecision(val deviceAction: MyDeviceAction) {
        APPROVE(MyDeviceAction.ALLOW),
        BLOCK(MyDeviceAction.REPORT)
    }

    data class UpdateDeviceResult(
        val success: Boolean,
        val error: String? = null
    )

    override fun createSingle(params: UpdateDeviceParams): Single<UpdateDeviceResult> {
        return appRepository.updateMyDevice(
            params.id,
            MyDeviceBody(params.action.deviceAction)
        ).map(UpdateDeviceResponseMapper)
    }

    private object UpdateDeviceResponseMapper : Function<Response<Unit>, UpdateDeviceResult> {
        override fun apply(t: Response<Unit>): UpdateDeviceResult = with(t) {
            // A non-2xx status becomes a normal result with success false rather than a Single
            // error; a missing error body passes null to ApiError.parse.
            if (isSuccessful)
                UpdateDeviceResult(true)
            else
                UpdateDeviceResult(
                    success = false,
                    error = ApiError.parse(errorBody()?.string())
                )
        }
    }
}
