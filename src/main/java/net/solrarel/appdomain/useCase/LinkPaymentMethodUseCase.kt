/*
 * Calls the repository to remove a payment method with the DIRECT flow and reports whether that
 * HTTP response was successful. Before the result is built, it loads the selected payment. If the
 * selected id equals the stored credit card text or the PayPal name, it clears that stored value.
 * This check runs whatever the response status, and an unsuccessful response becomes
 * success=false, not an error. The response is handed to the final mapper through its constructor,
 * because the step in between only emits Unit.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.commondomain.usecase.payment.SelectedPaymentUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import retrofit2.Response
import app.contracts.NameStore
import app.contracts.TextStore

/**
 * Use case that returns link payment method result.
 */
class LinkPaymentMethodUseCase(
    private val appRepository: AppRepository,
    private val getSelectedPaymentType: SelectedPaymentUseCase,
    private val creditCardProvider: TextStore,
    private val payPalProvider: NameStore,
) : SingleUseCase<LinkPaymentMethodUseCase.LinkPaymentMethodParams, LinkPaymentMethodUseCase.LinkPaymentMethodResult>() {
    override fun createSingle(params: LinkPaymentMethodParams): Single<LinkPaymentMethodResult> = linkPaymentMethod(params)

    /**
     * The Unit input is ignored. success is true only for the 2xx status that
     * Response.isSuccessful checks.
     */
    private class LinkPaymentResultMapper(private val response: Response<Unit>) : Function<Unit, LinkPaymentMethodResult> {
        override fun apply(unit: Unit): LinkPaymentMethodResult {
            return LinkPaymentMethodResult(success = response.isSuccessful)
        }
    }

    /**
     * An inner class, so it can reach the outer class's credit card and PayPal stores. It clears a
     * store only on an exact id match, and it emits Unit.
     */
    private inner class PaymentSelectionChangeHandler : Function<SelectedPaymentUseCase.SelectedPaymentResult, Unit> {
        override fun apply(result: SelectedPaymentUseCase.SelectedPaymentResult) {
            when (result.paymentType) {
                SelectedPaymentType.CREDIT_CARD ->
                    if (result.id == creditCardProvider.getTextValue()) {
                        creditCardProvider.clearText()
                    }

                SelectedPaymentType.PAYPAL ->
                    if (result.id == payPalProvider.getName()) {
                        payPalProvider.clearName()
                    }

                else -> { // Do nothing
                }
            }
        }
    }

    /**
     * relink and paymentMethodExternalId are passed to the repository as they are, including null.
     */
    data class LinkPaymentMethodParams(
        val paymentMethodId: String,
        val relink: Boolean? = null,
        val paymentMethodExternalId: String? = null,
    )

    data class LinkPaymentMethodResult(val success: Boolean)

    fun linkPaymentMethod(params: LinkPaymentMethodParams): Single<LinkPaymentMethodResult> {
        /**
         * flatMap makes the selection check start only after the removal call emits its response.
         * A failed call skips the check and fails the Single.
         */
        return appRepository.removePaymentMethod(
            paymentMethodId = params.paymentMethodId,
            flow = PaymentMethodFlow.DIRECT,
            relink = params.relink,
            paymentMethodExternalId = params.paymentMethodExternalId,
        ).flatMap { response ->
            getSelectedPaymentType.loadSelectedPayment(Unit)
                .map(PaymentSelectionChangeHandler())
                .map(LinkPaymentResultMapper(response = response))
        }
    }
}
