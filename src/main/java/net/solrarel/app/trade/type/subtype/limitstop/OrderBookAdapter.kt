/*
 * Shows an order book list of header, ask, bid and ticker rows, and reports the price of a tapped
 * row to a listener. getItemViewType turns each item's type into a LimitStopItems constant,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder passes the
 * item to that holder's bind. Rows are diffed with LimitStopItems.itemsDiff, so new lists arrive
 * through ListAdapter's submitList.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TickerPriceBinding
import app.databinding.TradeOrderBookAskBinding
import app.databinding.TradeOrderBookBidItemBinding
import app.databinding.TradeOrderBookHeaderBinding
import java.math.BigDecimal

class OrderBookAdapter(private val listener: PriceClickListener) :
    ListAdapter<ListItem, OrderBookAdapter.LimitStopViewHolder>(LimitStopItems.itemsDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitStopViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each value that getItemViewType can return needs a branch here; any other view type
        // throws.
        return when (viewType) {
            LimitStopItems.HEADER_ITEM -> {
                val binding = TradeOrderBookHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            LimitStopItems.ASK_ITEM -> {
                val binding = TradeOrderBookAskBinding.inflate(inflater, parent, false)
                AskViewHolder(binding)
            }
            LimitStopItems.BID_ITEM -> {
                val binding = TradeOrderBookBidItemBinding.inflate(inflater, parent, false)
                BidViewHolder(binding)
            }
            LimitStopItems.TICKER_ITEM -> {
                val binding =
                    TickerPriceBinding.inflate(inflater, parent, false)
                TickerViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Illegal ")
        }
    }

    /**
     * The when has no else branch, so adding a new kind of list item will not compile until it
     * gets a view type here and a holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HeaderItem -> LimitStopItems.HEADER_ITEM
        is AskItem -> LimitStopItems.ASK_ITEM
        is BidItem -> LimitStopItems.BID_ITEM
        is TickerItem -> LimitStopItems.TICKER_ITEM
    }

    override fun onBindViewHolder(holder: LimitStopViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class TickerViewHolder(private val binding: TickerPriceBinding) :
        LimitStopViewHolder(binding.root) {

        override fun bind(item: ListItem) {
            // A holder given an item of another type leaves its view untouched; the pairing from
            // getItemViewType keeps each holder matched to its own item type.
            if (item is TickerItem) {
                binding.tvTickerPrice.setText(item.price)
                binding.tvTickerPrice.setContentDescription("ticker_price_label")
                // The listener is set again on every bind, so a recycled row reports the price of
                // the item it now shows, not the one it held before.
                itemView.setOnClickListener {
                    listener.onPriceClick(item.decimalPrice)
                }
            }
        }
    }

    inner class BidViewHolder(private val binding: TradeOrderBookBidItemBinding) :
        LimitStopViewHolder(binding.root) {

        override fun bind(item: ListItem) {
            if (item is BidItem) {
                binding.tvBidPrice.setText(item.price)
                binding.tvBidSize.setText(item.size)
                // Price and size strings are shown as given, while the click reports decimalPrice
                // rather than the displayed text.
                itemView.setOnClickListener {
                    listener.onPriceClick(item.decimalPrice)
                }
            }
        }
    }

    inner class AskViewHolder(private val binding: TradeOrderBookAskBinding) :
        LimitStopViewHolder(binding.root) {

        override fun bind(item: ListItem) {
            if (item is AskItem) {
                binding.tvAskPrice.setText(item.price)
                binding.tvAskSize.setText(item.size)
                itemView.setOnClickListener {
                    listener.onPriceClick(item.decimalPrice)
                }
            }
        }
    }

    inner class HeaderViewHolder(private val binding: TradeOrderBookHeaderBinding) :
        LimitStopViewHolder(binding.root) {

        /**
         * Header rows carry no data and get no click listener, so tapping them never reaches the
         * listener.
         */
        override fun bind(item: ListItem) { /*no-op*/
        }
    }

    abstract class LimitStopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListItem)
    }

    /**
     * Receives the BigDecimal price of a tapped ticker, bid or ask row.
     */
    interface PriceClickListener {
        fun onPriceClick(decimalPrice: BigDecimal)
    }
}
