/*
 * Shows country and phone-number pairs in a RecyclerView and passes a tapped row's item to the
 * listener given by the caller. The ListAdapter base works out list changes with the shared diff
 * callback. getItemViewType maps every item to the single view type, onCreateViewHolder inflates
 * the one row layout for it, and onBindViewHolder fills the row and wires its click.
 */
package net.solrarel.app.settings.support.callsupport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CallSupportBinding

class CallSupportAdapter(private val listener: ItemClickListener) :
    ListAdapter<CallSupportItem, CallSupportAdapter.ItemViewHolder>(
        CallSupportDiff.getDiffCallback()
    ) {

    interface ItemClickListener {
        fun onItemClick(item: CallSupportItem)
    }

    inner class ItemViewHolder(private val binding: CallSupportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets fixed content descriptions and a click listener on every bind. The listener
         * captures this item, so a recycled row always reports the item it currently shows.
         */
        fun bind(item: CallSupportItem, listener: ItemClickListener) {
            binding.lContainer.contentDescription = "call_supports_group"
            binding.tvCountry.contentDescription = "call_support_country_label"
            binding.tvNumber.contentDescription = "call_support_number_label"
            binding.lContainer.setOnClickListener {
                listener.onItemClick(item)
            }
            binding.tvCountry.text = item.country
            binding.tvNumber.text = item.number
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Only CALL_SUPPORT_ITEM is accepted here. It is also the only value getItemViewType
        // returns, so a new row type must be added to both methods.
        return when (viewType) {
            CallSupportDiff.CALL_SUPPORT_ITEM -> {
                val itemBinding = CallSupportBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemViewHolder(itemBinding)
            }

            else -> {
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is CallSupportItem -> {
                CallSupportDiff.CALL_SUPPORT_ITEM
            }

            else -> throw IllegalArgumentException("Unknown view type item")
        }
    }
}
