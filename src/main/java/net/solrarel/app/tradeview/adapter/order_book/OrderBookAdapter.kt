/*
 * Renders the order-book list. getItemViewType maps each OrderBookItem subtype to a code,
 * onCreateViewHolder inflates the layout for that code, and bindHolder passes the item and the
 * show-all listener to the holder. Submitted lists are diffed with OrderBookDiff before rows are
 * rebound. An unknown subtype or code throws.
 */
package net.solrarel.app.tradeview.adapter.order_book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShowAllBinding
import app.databinding.OrderBookHeaderBinding
import app.databinding.OrderLiveItemBinding

class OrderBookAdapter(private val listener: OnOrderBookShowAllListener) :
    ListAdapter<OrderBookItem, OrderBookAdapter.BaseOrderBookViewHolder>(
        OrderBookDiff.getDiffCallback(),
    ) {

    /**
     * OrderBookRow gets 0 (bid/ask row), OrderBookContentItem gets 1 (show-all button) and
     * OrderBookPlaceholder gets 2 (header layout).
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is OrderBookRow -> 0
            is OrderBookContentItem -> 1
            is OrderBookPlaceholder -> 2
            else -> throw IllegalStateException()
        }
    }

    interface OnOrderBookShowAllListener {
        fun onShowAll()
    }

    override fun onBindViewHolder(holder: BaseOrderBookViewHolder, position: Int) {
        return bindHolder(holder, position)
    }

    /**
     * Looks up the item at position and hands it, with the listener, to whichever holder
     * onCreateViewHolder made for its view type.
     */
    fun bindHolder(holder: BaseOrderBookViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item!!, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseOrderBookViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = OrderLiveItemBinding.inflate(inflater, parent, false)
                OrderBookViewHolder(binding)
            }

            1 -> {
                val binding = ItemShowAllBinding.inflate(inflater, parent, false)
                OrderBookShowAllViewHolder(binding)
            }

            2 -> {
                val binding = OrderBookHeaderBinding.inflate(inflater, parent, false)
                OrderBookHeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    abstract inner class BaseOrderBookViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: OrderBookItem, listener: OnOrderBookShowAllListener)
    }

    inner class OrderBookHeaderViewHolder(private val binding: OrderBookHeaderBinding) :
        BaseOrderBookViewHolder(binding.root) {

        /**
         * Only sets fixed content descriptions on the four header labels; the item is not read.
         */
        override fun bind(item: OrderBookItem, listener: OnOrderBookShowAllListener) {
            binding.tvAsk.contentDescription = "ask_label"
            binding.tvAskAmount.contentDescription = "amount_ask_label"
            binding.tvBid.contentDescription = "bid_label"
            binding.tvBidAmount.contentDescription = "amount_bid_label"
        }
    }

    inner class OrderBookViewHolder(private val binding: OrderLiveItemBinding) :
        BaseOrderBookViewHolder(binding.root) {

        override fun bind(item: OrderBookItem, listener: OnOrderBookShowAllListener) {
            // The cast relies on view type 0 being created only for OrderBookRow.
            item as OrderBookRow

            // Each amount and price string is shown exactly as given, with no formatting here.
            binding.tvAmountBid.text = item.amountBid
            binding.tvBid.text = item.bidPrice
            binding.tvAmountAsk.text = item.amountAsk
            binding.tvAsk.text = item.askPrice

            binding.root.contentDescription = "order_book_group"
            binding.tvAmountBid.contentDescription = "order_book_amount_bid_value_label"
            binding.tvBid.contentDescription = "order_book_bid_value_label"
            binding.tvAmountAsk.contentDescription = "order_book_amount_ask_value_label"
            binding.tvAsk.contentDescription = "order_book_ask_value_label"

        }
    }

    inner class OrderBookShowAllViewHolder(private val binding: ItemShowAllBinding) :
        BaseOrderBookViewHolder(binding.root) {

        override fun bind(item: OrderBookItem, listener: OnOrderBookShowAllListener) {
            binding.bAll.contentDescription = "show_all_button"
            // Replaced on every bind, so a tap always calls onShowAll on the adapter's listener.
            binding.bAll.setOnClickListener { listener.onShowAll() }
        }
    }
}
