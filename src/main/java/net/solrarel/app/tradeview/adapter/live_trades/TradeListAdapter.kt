/*
 * Renders the live-trades list. getItemViewType maps each TradeListItem subtype to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item and the
 * shared listener to that holder's bind. The codes in getItemViewType and onCreateViewHolder must
 * stay in step, since any other value throws. ListAdapter diffs submitted lists with
 * LiveTradeDiff, so only the rows it reports as changed are rebound.
 */
package net.solrarel.app.tradeview.adapter.live_trades

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShowAllBinding
import app.databinding.TradeLastBinding
import app.databinding.TradesHeaderItemBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.data.model.remote.LiveTradeType
import timber.log.Timber

class TradeListAdapter(private val listener: OnLiveTradeShowAllListener) :
    ListAdapter<TradeListItem, TradeListAdapter.BaseLiveTradeViewHolder>(LiveTradeDiff.getDiffCallback()) {

    /**
     * LiveTradesContentItem gets 2 (header layout), LiveTradeItem gets 0 (trade row) and
     * LiveTradesPlaceholder gets 1 (show-all button); any other subtype throws
     * IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LiveTradesContentItem -> 2
            is LiveTradeItem -> 0
            is LiveTradesPlaceholder -> 1
            else -> throw IllegalStateException()
        }
    }

    /**
     * Receives taps on the show-all button row.
     */
    interface OnLiveTradeShowAllListener {
        fun onRetryRequested()
    }

    override fun onBindViewHolder(holder: BaseLiveTradeViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    /**
     * Looks up the item at position in the current list and passes it with the adapter's listener
     * to the holder, which casts it to the type it expects.
     */
    fun bindHolder(holder: BaseLiveTradeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item!!, listener)
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLiveTradeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = TradeLastBinding.inflate(inflater, parent, false)
                LiveTradeViewHolder(binding)
            }

            1 -> {
                val binding = ItemShowAllBinding.inflate(inflater, parent, false)
                LiveTradeShowAllViewHolder(binding)
            }

            2 -> {
                val binding = TradesHeaderItemBinding.inflate(inflater, parent, false)
                LiveTradeHeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Common base so bindHolder can bind any row without knowing its concrete subtype.
     */
    abstract inner class BaseLiveTradeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: TradeListItem, listener: OnLiveTradeShowAllListener)
    }

    inner class LiveTradeHeaderViewHolder(private val binding: TradesHeaderItemBinding) :
        BaseLiveTradeViewHolder(binding.root) {

        /**
         * Ignores the item and only sets fixed content descriptions on the three column labels.
         */
        override fun bind(item: TradeListItem, listener: OnLiveTradeShowAllListener) {
            binding.tvPrice.contentDescription = "price_label"
            binding.tvAmount.contentDescription = "amount_label"
            binding.tvTime.contentDescription = "time_label"
        }
    }

    inner class LiveTradeViewHolder(private val binding: TradeLastBinding) :
        BaseLiveTradeViewHolder(binding.root) {

        override fun bind(item: TradeListItem, listener: OnLiveTradeShowAllListener) {
            // This holder is only created for view type 0, which getItemViewType returns only for
            // LiveTradeItem, so the cast holds while the two mappings agree.
            item as LiveTradeItem

            Timber.e("[app] adapter live trade:%s", item)

            binding.tvAmount.text = item.amount
            binding.tvPrice.text = item.price
            binding.tvTime.text = item.time

            // Only the price text is tinted by trade side.
            applyTypeColor(itemView.context, item.type, binding.tvPrice)

            binding.root.contentDescription = "last_trade_group"
            binding.tvAmount.contentDescription = "last_trade_amount_value_label"
            binding.tvPrice.contentDescription = "last_trade_price_value_label"
            binding.tvTime.contentDescription = "last_trade_time_value_label"
        }

        private fun applyTypeColor(
            context: Context,
            type: LiveTradeType,
            view: TextView,
        ) {
            // BUY uses success_800 and SELL uses error_800; any other type leaves whatever text
            // color the view already has, which on a recycled view comes from the trade it showed
            // before.
            when (type) {
                LiveTradeType.BUY -> {
                    view.setTextColor(context.getColorCompat(R.color.success_800))
                }

                LiveTradeType.SELL -> {
                    view.setTextColor(context.getColorCompat(R.color.error_800))
                }

                else -> Unit
            }
        }
    }

    inner class LiveTradeShowAllViewHolder(private val binding: ItemShowAllBinding) :
        BaseLiveTradeViewHolder(binding.root) {

        /**
         * Sets a new click listener on every bind, replacing any earlier one, so a tap always
         * reaches the listener the adapter was built with.
         */
        override fun bind(item: TradeListItem, listener: OnLiveTradeShowAllListener) {
            binding.bAll.contentDescription = "show_all_button"
            binding.bAll.setOnClickListener { listener.onRetryRequested() }
        }
    }
}
