/*
 * Tells a ListAdapter how to diff PriceAlertItem lists. Rows are matched by id, and a matched row
 * is rebound only when data-class equality finds that some field has changed.
 */
package net.solrarel.app.settings.notifications.pricealerts

import androidx.recyclerview.widget.DiffUtil

val priceAlertsDiff = object : DiffUtil.ItemCallback<PriceAlertItem>() {
    override fun areItemsTheSame(oldItem: PriceAlertItem, newItem: PriceAlertItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PriceAlertItem, newItem: PriceAlertItem): Boolean {
        return oldItem == newItem
    }
}
