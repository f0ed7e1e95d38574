/*
 * Polls the repository for one payment method and stops once IsFinalizedPredicate sees a FINALIZED
 * status. The companion's count and delay bound this polling. StatusResultMapper turns the
 * resulting response into a Result, which createSingle hands to the SingleUseCase base.
 */
package net.solrarel.commondomain.usecase.payment

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.StateMarker
import net.solrarel.data.extensions.repeatWithDelayStrategy
import net.solrarel.data.model.remote.payment.PaymentMethodStatus
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import net.solrarel.data.model.remote.response.ApiError
import retrofit2.Response
import timber.log.Timber
import app.error.SingleUseCase
import java.util.concurrent.TimeUnit

class CheckPaymentMethodStatusUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<CheckPaymentMethodStatusUseCase.PaymentMethodParams, CheckPaymentMethodStatusUseCase.Result>() {
    companion object {
        /**
         * Passed as the delay and repeat count to repeatWithDelayStrategy, so together they bound
         * how long the status is polled.
         */
        const val DELAY_TIME_IN_SECONDS = 1L
        const val RETRY_COUNT = 15
    }

    data class PaymentMethodParams(
        val paymentMethodId: String,
    )

    data class Result(
        val isSuccessful: Boolean,
        val error: String?,
    )

    /**
     * The singleOrError in checkPaymentMethodStatus fails the Single unless the repeated stream
     * emits exactly one response.
     */
    override fun createSingle(params: PaymentMethodParams): Single<Result> =
        checkPaymentMethodStatus(params)

    /**
     * Polls the payment method until its status is finalized (or the retries run out)
     * and maps the last response to a [Result].
     */
    fun checkPaymentMethodStatus(params: PaymentMethodParams) =
        appRepository.getPaymentMethod(params.paymentMethodId)
            .toFlowable()
            .repeatWithDelayStrategy(
                repeat = RETRY_COUNT,
                delay = DELAY_TIME_IN_SECONDS,
                delayUnit = TimeUnit.SECONDS,
                delayStrategy = StateMarker.Default,
                stopCondition = IsFinalizedPredicate,
            )
            .map(StatusResultMapper)
            .singleOrError()

    private object IsFinalizedPredicate : (Response<*>) -> Boolean {
        override fun invoke(response: Response<*>): Boolean = with(response) {
            Timber.e("app CreateCreditCard status response1:$this")
            // A null body, missing data or missing status all give false, so the polling goes on.
            // A non-null body of another type would fail this cast.
            val wrapper = this.body() as PaymentMethodWrapper?
            val paymentMethod = wrapper?.data

            val status = paymentMethod?.status

            status == PaymentMethodStatus.FINALIZED
        }
    }

    private object StatusResultMapper : Function<Response<*>, Result> {
        override fun apply(response: Response<*>): Result = with(response) {
            Timber.e("app CreateCreditCard status response2:$this")
            // isSuccessful reflects only the HTTP outcome of the mapped response, so a Result can
            // be successful even if the status never reached FINALIZED. errorBody().string() reads
            // a stream that can be consumed only once.
            Result(
                isSuccessful = isSuccessful,
                error = ApiError.parse(errorBody()?.string()),
            )
        }
    }
}
