/*
 * Shows PriceAlertItem rows in a RecyclerView, and ListAdapter works out the updates with
 * priceAlertsDiff whenever a new list is submitted. Each holder wraps an inflated
 * PriceAlertItemBinding. Binding fills the pair label, its icon and the description, and wires the
 * remove icon to the OnPriceAlertRemoveListener passed in, which decides what removal does.
 */
package net.solrarel.app.settings.notifications.pricealerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PriceAlertItemBinding

class PriceAlertsAdapter(
    private val listener: OnPriceAlertRemoveListener
) : ListAdapter<PriceAlertItem, PriceAlertsAdapter.PriceAlertViewHolder>(priceAlertsDiff) {

    inner class PriceAlertViewHolder(
        val binding: PriceAlertItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface OnPriceAlertRemoveListener {
        fun onRemove(item: PriceAlertItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceAlertViewHolder {
        val binding = PriceAlertItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return PriceAlertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PriceAlertViewHolder, position: Int) {
        getItem(position).apply {
            // These content descriptions are fixed strings, the same for every row, so rows can't
            // be told apart by them.
            holder.binding.root.contentDescription = "price_alerts_group"
            holder.binding.tvPair.contentDescription = "pair_label"
            holder.binding.tvDescription.contentDescription = "description_label"
            holder.binding.ivRemove.contentDescription = "delete_button"
            holder.binding.tvPair.text = pair
            // The icon goes in the end slot, and an icResId of 0 leaves the label with no
            // drawable.
            holder.binding.tvPair.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                this.icResId,
                0
            )
            holder.binding.tvDescription.text = description
            // The click listener is replaced on every bind, so a recycled holder reports the item
            // it shows now and not an earlier one.
            holder.binding.ivRemove.setOnClickListener {
                listener.onRemove(this)
            }
        }
    }
}
