/*
 * Waits for a card payment request to finish. The repository call is polled until the request is
 * finalized while a two-minute timer runs alongside it, and whichever stream emits first decides
 * the result. A finalized request maps to SUCCESS with its purchased amount or to FAIL without
 * one, and the timer maps to TIMEOUT.
 */
package net.solrarel.commondomain.usecase

import net.solrarel.data.AppRepository
import app.core.data.extensions.pollObserverExponentially
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.payment.PaymentMethodStatus
import net.solrarel.data.model.remote.payment.PaymentRequestWrapper
import retrofit2.Response
import java.util.concurrent.TimeUnit

class CheckPendingCardOrder(private val appRepository: AppRepository) :
    SingleUseCase<CheckPendingCardOrder.Params, CheckPendingCardOrder.Result>() {
    override fun createSingle(params: Params): Single<Result> {
        // The timer emits a single 0L after two minutes, which is turned into a TIMEOUT result.
        val timeoutObservable =
            Flowable.timer(2, TimeUnit.MINUTES).map(TimeoutResultMapper)

        val paymentRequestObservable =
            appRepository.getPaymentRequest(params.paymentRequestId).toFlowable()
                .pollObserverExponentially(
                    3,
                    TimeUnit.SECONDS
                ) {
                    // Short-circuit evaluation keeps body() from being read on unsuccessful
                    // responses.
                    it.isSuccessful && it.body()!!.paymentRequest.status == PaymentMethodStatus.FINALIZED
                }.map(PaymentRequestResultMapper)

        // Whichever emits first wins: the finalized payment request or the timeout
        return Flowable.amb(
            listOf(paymentRequestObservable, timeoutObservable)
        ).singleOrError()
    }

    private object PaymentRequestResultMapper :
        Function<Response<PaymentRequestWrapper>, Result> {
        override fun apply(t: Response<PaymentRequestWrapper>): Result {
            if (!t.isSuccessful) {
                // Throwing here makes the returned Single fail instead of emitting a result.
                throw Exception(t.errorBody().toString())
            }
            val paymentRequest = t.body()!!.paymentRequest
            // A finalized request with no purchasedAmount counts as FAIL.
            return if (paymentRequest.purchasedAmount != null) {
                Result(OrderResult.SUCCESS, paymentRequest.purchasedAmount)
            } else {
                Result(OrderResult.FAIL)
            }
        }
    }

    private object TimeoutResultMapper : Function<Long, Result> {
        override fun apply(t: Long): Result {
            return Result(OrderResult.TIMEOUT)
        }
    }

    data class Params(val paymentRequestId: String)

    data class Result(val orderResult: OrderResult, val amount: String? = null)

    enum class OrderResult {
        SUCCESS, FAIL, TIMEOUT
    }
}
