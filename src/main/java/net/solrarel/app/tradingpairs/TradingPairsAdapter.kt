/*
 * Shows header rows and trading pair rows in a RecyclerView, and uses DiffUtil so that only
 * changed rows update when a new list is submitted. getItemViewType maps each item to a view type
 * code, onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the item and
 * the adapter's listener to that holder's bind. Pair rows report taps through TradingPairListener.
 */
package net.solrarel.app.tradingpairs

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.common.SpannableBuilder
import app.databinding.PairItemBinding
import app.databinding.TradingPairHeaderBinding
import net.solrarel.app.R
import net.solrarel.app.markets.assets.adapter.SectionTag
import net.solrarel.data.model.local.trading_pair.HeaderItem
import net.solrarel.data.model.local.trading_pair.Item
import net.solrarel.data.model.local.trading_pair.PairItem

/**
 * View type codes that getItemViewType and onCreateViewHolder must agree on; any other code makes
 * creation throw.
 */
private const val HEADER_ITEM = 0
private const val PAIR_ITEM = 1

/**
 * Two rows count as the same item when both are headers with equal titles, or both are pairs with
 * equal base and counter codes. A header and a pair never match, so a change of kind is handled as
 * a remove plus an insert.
 */
val tradingPairsDiff = object : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(firstItem: Item, secondItem: Item): Boolean {
        return when {
            firstItem is HeaderItem && secondItem is HeaderItem -> {
                firstItem.title == secondItem.title
            }
            firstItem is PairItem && secondItem is PairItem -> {
                firstItem.baseCode == secondItem.baseCode && firstItem.counterCode == secondItem.counterCode
            }
            else -> false
        }
    }

    // Contents match by the items' own equals, so any difference that equals sees causes that row
    // to rebind.
    override fun areContentsTheSame(firstItem: Item, secondItem: Item): Boolean = firstItem == secondItem
}

class TradingPairsAdapter(private val listener: TradingPairListener) : ListAdapter<Item, TradingPairsAdapter.TradingPairViewHolder>(tradingPairsDiff) {

    abstract inner class TradingPairViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: Item, listener: TradingPairListener)
    }

    inner class HeaderViewHolder(private val binding: TradingPairHeaderBinding) : TradingPairViewHolder(binding.root) {

        override fun bind(item: Item, listener: TradingPairListener) {
            // The cast holds because getItemViewType sends only HeaderItem positions to a holder
            // of this type.
            with(item as HeaderItem) {
                binding.tvTitle.text = title
                ImageLoader.loadImage(iconUrl, binding.ivImage)
                binding.lTagSubSection.setDefaultValues(supportedChainTypes.map { SectionTag(it, "", false, R.color.secondary_text, R.drawable.button_tag) })
            }
        }
    }

    inner class PairViewHolder(private val binding: PairItemBinding) : TradingPairViewHolder(binding.root) {

        override fun bind(item: Item, listener: TradingPairListener) {
            with(item as PairItem) {
                // The listener is set again on each bind because holders are recycled.
                // bindingAdapterPosition is read at tap time, so it reflects moves since binding,
                // and it can be RecyclerView.NO_POSITION if the row has been removed.
                itemView.setOnClickListener {
                    listener.onPairSelected(position = bindingAdapterPosition, item = item)
                }

                val context = itemView.context
                // For base BTC and counter USD this gives "BTC /USD". BTC is drawn in the primary
                // colour, and " /USD" in the secondary colour at 80% size.
                binding.tvPair.text = SpannableBuilder()
                    .openSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_text)))
                    .append(baseCode)
                    .closeSpan()
                    .openSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.secondary_text)))
                    .openSpan(RelativeSizeSpan(0.8f))
                    .append(" /")
                    .append(counterCode)
                    .build()
                binding.tvPair.contentDescription = item.pairAccessId

                binding.tvValue.text = item.price
                binding.tvValue.contentDescription = item.priceAccessId
                binding.tvChange.text = item.priceChange
                binding.tvChange.contentDescription = item.priceChangeAccessId
                binding.tvChange.setTextColor(ContextCompat.getColor(context, item.priceChangeColor))

                // Both branches set a background, so a recycled view never keeps the previous
                // row's look.
                if (isSelected) {
                    binding.lContainer.setBackgroundResource(R.color.bg_list_item_selected)
                } else {
                    binding.lContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_selected)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingPairViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HEADER_ITEM -> {
                HeaderViewHolder(TradingPairHeaderBinding.inflate(inflater, parent, false))
            }
            PAIR_ITEM -> {
                PairViewHolder(PairItemBinding.inflate(inflater, parent, false))
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HeaderItem -> HEADER_ITEM
        is PairItem -> PAIR_ITEM
        else -> throw IllegalArgumentException("Unknown view type")
    }

    interface TradingPairListener {
        fun onPairSelected(position: Int, item: PairItem)
    }

    /**
     * Binding goes through the abstract holder, so each subclass casts the item to the type its
     * view type was created for.
     */
    override fun onBindViewHolder(holder: TradingPairViewHolder, position: Int) = holder.bind(getItem(position), listener)
}
