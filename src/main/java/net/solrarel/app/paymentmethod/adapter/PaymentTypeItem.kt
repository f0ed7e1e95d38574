/*
 * Display model for a payment type row, built from a remote PaymentType with its labels resolved
 * through a ScreenContext. The factory picks the strings and icon by subtype. It copies the method
 * type and the add-account flag across unchanged.
 */
package net.solrarel.app.paymentmethod.adapter

import androidx.annotation.DrawableRes
import net.solrarel.app.R
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import app.files.ScreenContext

/**
 * Data class equality covers all five fields, and paymentTypeItemsDiff relies on it to decide
 * whether a row's content changed.
 */
data class PaymentTypeItem(
    val name: String,
    val description: String,
    @DrawableRes val iconResId: Int,
    val paymentMethodType: PaymentMethodType,
    val hasAvailableAccountSlot: Boolean,
) {
    companion object {
        /**
         * Only PayPal and card types map to an item. Any other PaymentType subtype throws a plain
         * Exception, so mapping a mixed list fails on the first unsupported entry.
         */
        internal fun create(paymentType: PaymentType, resourceProvider: ScreenContext): PaymentTypeItem =
            when (paymentType) {
                is PayPalPaymentType -> {
                    PaymentTypeItem(
                        name = resourceProvider.getString(R.string.payment_method_paypal),
                        description = resourceProvider.getString(R.string.payment_method_paypal_description),
                        iconResId = R.drawable.ic_paypal,
                        paymentMethodType = paymentType.type,
                        hasAvailableAccountSlot = paymentType.canAddNewAccount,
                    )
                }

                is CardPaymentType -> {
                    PaymentTypeItem(
                        name = resourceProvider.getString(R.string.payment_method_credit_card),
                        description = resourceProvider.getString(R.string.payment_method_credit_card_description),
                        iconResId = R.drawable.ic_cards,
                        paymentMethodType = paymentType.type,
                        hasAvailableAccountSlot = paymentType.canAddNewAccount,
                    )
                }

                else -> throw Exception("Unsupported type")
            }
    }
}
