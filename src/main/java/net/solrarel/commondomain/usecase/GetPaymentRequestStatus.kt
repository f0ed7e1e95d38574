/*
 * Polls a payment request every 3 seconds until it reaches a terminal status, and reports the
 * outcome together with the user's accounts whose codes match the requested currency and counter
 * currency. The account list is fetched first, and the polling chain is built inside its flatMap.
 * That chain is raced with a 2-minute timer through Flowable.amb, so whichever source signals
 * first decides the result. Only SUCCESS and PARTIAL_SUCCESS results carry the request and
 * currencies.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.repeatWithFixedDelay
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.payment.PaymentMethodStatus
import net.solrarel.data.model.remote.payment.PaymentRequest
import app.error.SingleUseCase

class GetPaymentRequestStatus(
    private val appRepository: AppRepository
) : SingleUseCase<GetPaymentRequestStatus.PaymentStatusParams, GetPaymentRequestStatus.PaymentStatusResult>() {

    override fun createSingle(params: PaymentStatusParams): Single<PaymentStatusResult> {
        return execute(params)
    }

    fun execute(params: PaymentStatusParams): Single<PaymentStatusResult> {
        val accounts = appRepository.getAccounts()

        // Flowable.timer emits once and completes, so if the timer wins the result is TIMEOUT, for
        // example after 2 minutes with no poll result.
        val timeout = Flowable.timer(
            TIMEOUT_PERIOD,
            TIME_UNIT
        ).map { PaymentStatusResult(PaymentOutcome.TIMEOUT) }

        // accounts is a Single, so the flatMap body runs once with the single emitted account
        // list.
        val res = accounts.toFlowable().flatMap { accountList ->

            val currency = accountList.firstOrNull {
                // The match ignores case, so "usd" finds "USD". With no match the currency is null
                // and the result carries null.
                it.code.equals(params.currencyCode, true)
            }

            val counterCurrency = accountList.firstOrNull {
                it.code.equals(params.counterCurrencyCode, true)
            }

            appRepository.getPaymentRequest(params.paymentRequestId)
                .toFlowable()
                .repeatWithFixedDelay(
                    delay = PAYMENT_REQUEST_REPEAT_INTERVAL_SECONDS,
                    delayUnit = TimeUnit.SECONDS,
                    // polling stops once the payment request reaches a terminal status
                    stopCondition = { response ->
                        if (!response.isSuccessful()) {
                            // A response where isSuccessful() is false does not count as final here; the map
                            // below throws on it instead.
                            false
                        } else {
                            // Any status other than these four keeps polling.
                            when (response.body()!!.paymentRequest.status) {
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
                    if (!response.isSuccessful()) {
                        // The exception carries message() as its message and ends the stream with an
                        // error.
                        throw Exception("${response.message()}")
                    }

                    val paymentRequest: PaymentRequest = response.body()!!.paymentRequest

                    // Every status except FINALIZED becomes FAIL with no request or currencies
                    // attached.
                    when (paymentRequest.status) {
                        PaymentMethodStatus.FINALIZED -> {
                            // run is used only as a null check on purchasedAmount. Non-null gives
                            // SUCCESS and null gives PARTIAL_SUCCESS, and both carry the same
                            // request and currencies.
                            paymentRequest.purchasedAmount?.run {
                                PaymentStatusResult(
                                    PaymentOutcome.SUCCESS,
                                    paymentRequest,
                                    currency,
                                    counterCurrency
                                )
                            } ?: PaymentStatusResult(
                                PaymentOutcome.PARTIAL_SUCCESS,
                                paymentRequest,
                                currency,
                                counterCurrency
                            )
                        }
                        else -> {
                            PaymentStatusResult(PaymentOutcome.FAIL)
                        }
                    }
                }
        }

        // amb keeps the first source to emit any signal, including an error, and cancels the
        // other. So an error thrown by a failed response before 2 minutes ends the Single with
        // that error. singleOrError succeeds only if the winning source completes after exactly
        // one item.
        return Flowable.amb(listOf(res, timeout)).singleOrError()
    }

    data class PaymentStatusParams(
        val paymentRequestId: String,
        val currencyCode: String,
        val counterCurrencyCode: String,
    )

    /**
     * FAIL and TIMEOUT results leave every optional field at its null default.
     */
    data class PaymentStatusResult(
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

    /**
     * With a 3-second interval inside a 2-minute window, roughly 40 polls fit, which is 120
     * divided by 3, ignoring request time.
     */
    companion object {
        const val PAYMENT_REQUEST_REPEAT_INTERVAL_SECONDS = 3L
        const val TIMEOUT_PERIOD = 2L
        val TIME_UNIT = TimeUnit.MINUTES
    }
}
