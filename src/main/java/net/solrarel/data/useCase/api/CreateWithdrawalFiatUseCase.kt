/*
 * Sends a fiat withdrawal request through AppRepository and turns the raw Retrofit response into a
 * CreateWithdrawalFiatResult. createSingle casts the untyped parameter, and execute calls the
 * repository. WithdrawalFiatResponseMapper then sorts the response by HTTP status inside a Single
 * that is built lazily, so failures while mapping reach subscribers as errors.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.request.CreateWithdrawalBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalFiat
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalFiatWrapper
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response

class CreateWithdrawalFiatUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    /**
     * Throws ClassCastException unless paramsAny is CreateWithdrawalFiatParams.
     */
    override fun createSingle(paramsAny: Any) = this.execute(params = paramsAny as CreateWithdrawalFiatParams)

    data class CreateWithdrawalFiatParams(val body: CreateWithdrawalBody)

    data class CreateWithdrawalFiatResult(val data: WithdrawalFiat?,
                      val responseType: ResponseType,
                      val error: String? = null)

    object WithdrawalFiatResponseMapper : Function<Response<*>, Single<CreateWithdrawalFiatResult>> {

        private fun toResult(response: Response<*>): CreateWithdrawalFiatResult {
            return when {
                // Any 2xx status counts as success. The body is cast to WithdrawalFiatWrapper, so
                // a body of another type throws ClassCastException, which the enclosing Single
                // reports as onError.
                response.isSuccessful -> CreateWithdrawalFiatResult(
                        data = (response.body() as WithdrawalFiatWrapper).data,
                        responseType = ResponseType.SUCCESS)
                // Only a 400 response carries an error message, parsed from the error body. For
                // example, a 403 gives FORBIDDEN with a null error, and a 500 falls through to
                // OTHER.
                response.code() == HTTP_BAD_REQUEST -> CreateWithdrawalFiatResult(
                        data = null,
                        responseType = ResponseType.BAD_REQUEST,
                        error = ApiError.parse(response.errorBody()?.string()))
                response.code() == HTTP_FORBIDDEN -> CreateWithdrawalFiatResult(
                        data = null,
                        responseType = ResponseType.FORBIDDEN)
                else -> CreateWithdrawalFiatResult(
                        data = null,
                        responseType = ResponseType.OTHER)
            }
        }

        override fun apply(response: Response<*>): Single<CreateWithdrawalFiatResult> {
            // fromCallable runs toResult only when the Single is subscribed. Exceptions from the
            // body cast or from reading the error body therefore become onError signals on the
            // returned Single.
            return Single.fromCallable { toResult(response) }
        }
    }

    fun execute(params: CreateWithdrawalFiatParams) =
            appRepository.createWithdrawal(params.body)
                    .flatMap(WithdrawalFiatResponseMapper)

}
