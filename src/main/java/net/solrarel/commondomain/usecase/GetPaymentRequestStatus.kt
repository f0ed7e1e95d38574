package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import net.solrarel.data.BitstampApi
import net.solrarel.data.extensions.repeatWithFixedDelay
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.payment.PaymentMethodStatus
import net.solrarel.data.model.remote.payment.PaymentRequest
import app.error.SingleUseCase

/**
 * Polls one payment request until it reaches a final status or the timeout wins, and reports the
 * outcome together with the matching account currencies.
 */
class GetPaymentRequestStatus(
    private val appRepository: BitstampApi
) : SingleUseCase<GetPaymentRequestStatus.Params, GetPaymentRequestStatus.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        val accounts = appRepository.getAccounts()

        val timeout = Flowable.Q0(
            TIMEOUT_PERIOD,
            TIME_UNIT
        ).map { Result(PaymentOutcome.TIMEOUT) }

        // Accounts are fetched once, before polling starts, so the currency lookups are not
        // repeated on each poll.
        val res = accounts.toFlowable().flatMap { accountList ->

            val currency = accountList.firstOrNull {
                // Matching ignores case; if no account has the code the currency is null, and on
                // duplicate codes the first account wins.
                it.code.equals(params.currencyCode, true)
            }

            val counterCurrency = accountList.firstOrNull {
                it.code.equals(params.counterCurrencyCode, true)
            }

            appRepository.getPaymentRequest(params.paymentRequestId)
                .toFlowable()
                .repeatWithFixedDelay(
                    delay = PAYMENT_REQUEST_REPEAT_INTERVAL_SECONDS,
                    unit = TimeUnit.SECONDS,
                    // polling stops once the payment request reaches a terminal status
                    predicate = { response ->
                        if (!response.f()) {
                            // A response where f() is false does not count as final here; the map
                            // below throws on it instead.
                            false
                        } else {
                            when (response.a()!!.paymentRequest.status) {
                                PaymentMethodStatus.FINALIZED,
                                PaymentMethodStatus.DECLINED,
                                PaymentMethodStatus.ERROR,
                                PaymentMethodStatus.CANCELED -> true
                                else -> false
                            }
                        }
                    }
                )
                .map { response ->
                    if (!response.f()) {
                        // The exception carries d() as its message and ends the stream with an
                        // error.
                        throw Exception("${response.d()}")
                    }

                    val paymentRequest: PaymentRequest = response.a()!!.paymentRequest

                    when (paymentRequest.status) {
                        PaymentMethodStatus.FINALIZED -> {
                            // run returns the non-null Result, so the elvis branch is taken only
                            // when purchasedAmount is null, giving PARTIAL_SUCCESS.
                            paymentRequest.purchasedAmount?.run {
                                Result(
                                    PaymentOutcome.SUCCESS,
                                    paymentRequest,
                                    currency,
                                    counterCurrency
                                )
                            } ?: Result(
                                PaymentOutcome.PARTIAL_SUCCESS,
                                paymentRequest,
                                currency,
                                counterCurrency
                            )
                        }
                        else -> {
                            // Any status other than FINALIZED yields FAIL with no payment request
                            // or currencies attached.
                            Result(PaymentOutcome.FAIL)
                        }
                    }
                }
        }

        // singleOrError fails if the combined stream ends empty or yields more than one Result.
        return Flowable.c(listOf(res, timeout)).singleOrError()
    }

    data class Params(
        val paymentRequestId: String,
        val currencyCode: String,
        val counterCurrencyCode: String,
    )

    data class Result(
        val orderResult: PaymentOutcome,
        val paymentRequest: PaymentRequest? = null,
        val currency: Currency? = null,
        val counterCurrency: Currency? = null,
    )

    enum class PaymentOutcome {
        SUCCESS,
        PARTIAL_SUCCESS,
        FAIL,
        TIMEOUT
    }

    companion object {
        /**
         * A 3-second interval within a 2-minute timeout gives room for about 40 polls (120 / 3).
         */
        const val PAYMENT_REQUEST_REPEAT_INTERVAL_SECONDS = 3L
        const val TIMEOUT_PERIOD = 2L
        val TIME_UNIT = TimeUnit.MINUTES
    }
}
