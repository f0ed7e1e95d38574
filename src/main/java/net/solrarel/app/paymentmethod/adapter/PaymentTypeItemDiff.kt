/*
 * Diff callback for PaymentTypeAdapter: rows are matched by their displayed name and redrawn when
 * any field differs.
 */
package net.solrarel.app.paymentmethod.adapter

import androidx.recyclerview.widget.DiffUtil

val paymentTypeItemsDiff = object : DiffUtil.ItemCallback<PaymentTypeItem>() {
    // Two types with the same name are treated as the same row.
    override fun areItemsTheSame(
        firstItem: PaymentTypeItem,
        secondItem: PaymentTypeItem,
    ): Boolean = firstItem.name == secondItem.name

    override fun areContentsTheSame(
        firstItem: PaymentTypeItem,
        secondItem: PaymentTypeItem,
    ): Boolean = firstItem == secondItem
}
