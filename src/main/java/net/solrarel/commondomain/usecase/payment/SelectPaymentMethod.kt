/*
 * Records a chosen payment type and, for PayPal or credit card, the optional identifier that goes
 * with it, then echoes the choice back. The type store is written first for every type. The
 * identifier then goes to the name store for PayPal or the text store for credit card, and is
 * dropped for any other type.
 */
package net.solrarel.commondomain.usecase.payment

import app.contracts.NameStore
import app.contracts.PaymentTypeStore
import app.contracts.TextStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.local.enums.SelectedPaymentType

class SelectPaymentMethod(
    private val payPalProvider: NameStore,
    private val creditCardProvider: TextStore,
    private val selectedTradePaymentMethodProvider: PaymentTypeStore
) : SingleUseCase<SelectPaymentMethod.Params, SelectPaymentMethod.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        // fromCallable defers the store writes until the Single is subscribed, so calling execute
        // alone changes nothing.
        return Single.fromCallable { applySelection(params) }
    }

    private fun applySelection(params: Params): Result {
        selectedTradePaymentMethodProvider.setPaymentType(params.paymentType)
        return when (params.paymentType) {
            SelectedPaymentType.PAYPAL -> {
                // A null id still switches the type but leaves the stored name as it was.
                params.id?.let { payPalProvider.setName(it) }
                Result(params.paymentType, params.id)
            }

            SelectedPaymentType.CREDIT_CARD -> {
                params.id?.let { creditCardProvider.setTextValue(it) }
                Result(params.paymentType, params.id)
            }

            else -> Result(params.paymentType)
        }
    }

    data class Params(val paymentType: SelectedPaymentType, val id: String?)

    data class Result(val paymentType: SelectedPaymentType, val id: String? = null)
}
