/*
 * Provides one shared DiffUtil item callback for lists of payment method adapter items, along with
 * integer codes for each item kind. The callback first decides whether two entries are the same
 * row, using their type plus an id or title, and only then compares their full contents through
 * equality.
 */
package net.solrarel.app.settings.paymentmethods

import androidx.recyclerview.widget.DiffUtil
import net.solrarel.commondomain.model.PaymentMethodAchBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.commondomain.model.PaymentMethodAddItem
import net.solrarel.commondomain.model.PaymentMethodBankAccountItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.commondomain.model.PaymentMethodDisclaimerItem
import net.solrarel.commondomain.model.PaymentMethodGooglePayItem
import net.solrarel.commondomain.model.PaymentMethodHeaderItem
import net.solrarel.commondomain.model.PaymentMethodPayPalItem

abstract class PaymentMethodItemDiff {
    companion object {
        const val PAYMENT_METHOD_HEADER_ITEM = 0
        const val PAYMENT_METHOD_ACH_BANK_ACCOUNT_ITEM = 1
        const val PAYMENT_METHOD_CARD_ITEM = 2
        const val PAYMENT_METHOD_BANK_ACCOUNT_ITEM = 4
        const val PAYMENT_METHOD_DISCLAIMER_ITEM = 5
        const val PAYMENT_METHOD_GOOGLE_PAY_ITEM = 6
        const val PAYMENT_METHOD_PAY_PAL = 7
        const val PAYMENT_METHOD_ADD_NEW = 8

        /**
         * Built once with the companion object, so every call to getMethodsDiff returns this same
         * instance.
         */
        private val methodsDiff =
            object : DiffUtil.ItemCallback<PaymentMethodAdapterItem>() {
                // Two items match only when both are the same kind. Any mixed pair, such as a card
                // beside a bank account, falls through to else and counts as different.
                override fun areItemsTheSame(
                    firstItem: PaymentMethodAdapterItem,
                    secondItem: PaymentMethodAdapterItem
                ) = when {
                    // Headers and disclaimers have no id here, so they are keyed by title. Two
                    // headers with equal titles count as one row.
                    firstItem is PaymentMethodHeaderItem && secondItem is PaymentMethodHeaderItem -> firstItem.title == secondItem.title
                    firstItem is PaymentMethodBankAccountItem && secondItem is PaymentMethodBankAccountItem -> firstItem.id == secondItem.id
                    firstItem is PaymentMethodAchBankAccountItem && secondItem is PaymentMethodAchBankAccountItem -> firstItem.id == secondItem.id
                    firstItem is PaymentMethodCardItem && secondItem is PaymentMethodCardItem -> firstItem.id == secondItem.id
                    firstItem is PaymentMethodDisclaimerItem && secondItem is PaymentMethodDisclaimerItem -> firstItem.title == secondItem.title
                    firstItem is PaymentMethodPayPalItem && secondItem is PaymentMethodPayPalItem -> firstItem.id == secondItem.id
                    // Google Pay and add-new rows are matched by kind alone, so any two of either
                    // kind count as the same row.
                    firstItem is PaymentMethodGooglePayItem && secondItem is PaymentMethodGooglePayItem -> true
                    firstItem is PaymentMethodAddItem && secondItem is PaymentMethodAddItem -> true
                    else -> false
                }

                // Runs only after areItemsTheSame returns true. It relies on the items' equals, so
                // a change to any compared field makes the row rebind.
                override fun areContentsTheSame(
                    firstItem: PaymentMethodAdapterItem,
                    secondItem: PaymentMethodAdapterItem
                ) = firstItem == secondItem
            }

        @JvmStatic
        fun getMethodsDiff(): DiffUtil.ItemCallback<PaymentMethodAdapterItem> {
            return methodsDiff
        }
    }
}
