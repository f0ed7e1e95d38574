/*
 * Holds the view type codes the payment method adapter switches on, plus the diff callback its
 * ListAdapter uses to match rows between submitted lists.
 */
package net.solrarel.app.paymentmethod.adapter

import androidx.recyclerview.widget.DiffUtil

const val PAYMENT_METHOD_HEADER_ITEM = 0
const val PAYMENT_METHOD_ITEM = 1
val itemsDiff = object : DiffUtil.ItemCallback<PaymentListItem>() {
    // Rows match only when both are payment method items of the same type, so two items sharing a
    // type count as one row.
    override fun areItemsTheSame(
        firstItem: PaymentListItem,
        secondItem: PaymentListItem,
    ): Boolean =
        firstItem is WithdrawDepositMethodItem &&
            secondItem is WithdrawDepositMethodItem &&
            firstItem.type == secondItem.type

    override fun areContentsTheSame(
        firstItem: PaymentListItem,
        secondItem: PaymentListItem,
    ): Boolean = firstItem == secondItem
}
