/*
 * Reads the payment type the user last selected for trades from a store. For card or PayPal it
 * adds an identifier read from the matching store. The reads run inside Single.fromCallable, so
 * they happen on subscription, and any exception becomes an error of the Single.
 */
package net.solrarel.commondomain.usecase.payment

import app.contracts.NameStore
import app.contracts.PaymentTypeStore
import app.contracts.TextStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.enums.SelectedPaymentType

class SelectedPaymentUseCase(
    private val payPalProvider: NameStore,
    private val creditCardProvider: TextStore,
    private val selectedTradePaymentMethodProvider: PaymentTypeStore,
) : SingleUseCase<Unit, SelectedPaymentUseCase.SelectedPaymentResult>() {

    data class SelectedPaymentResult(
        val paymentType: SelectedPaymentType,
        val id: String? = null,
    )

    override fun createSingle(params: Unit): Single<SelectedPaymentResult> = loadSelectedPayment(params)

    fun loadSelectedPayment(params: Unit): Single<SelectedPaymentResult> {
        return Single.fromCallable { fetchSelectedPaymentType() }
    }

    private fun fetchSelectedPaymentType(): SelectedPaymentResult {
        val paymentType = selectedTradePaymentMethodProvider.getPaymentType()
        // Card takes its id from the text store and PayPal takes its id from the name store. Any
        // other type yields a result with a null id.
        return when (paymentType) {
            SelectedPaymentType.CREDIT_CARD -> SelectedPaymentResult(
                paymentType = paymentType,
                id = creditCardProvider.getTextValue()
            )
            SelectedPaymentType.PAYPAL -> SelectedPaymentResult(
                paymentType = paymentType,
                id = payPalProvider.getName()
            )
            else -> SelectedPaymentResult(paymentType = paymentType)
        }
    }
}
