/*
 * Renders a list of AdapterItem rows, mapping AssetItem and RiskItem to their own view types and
 * holders, and any other subtype throws. Rows arrive through ListAdapter, and diffCallback matches
 * asset rows by trading pair, so updated prices rebind in place. Each asset row draws a sparkline
 * whose entry animation plays at most once per trading pair for the adapter's lifetime, tracked in
 * alreadyAnimatedItems. Taps report the row's current position and its item to the listener.
 */
package net.solrarel.app.markets.assets.adapter

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.AdapterItemRiskBinding
import app.databinding.AssetsItemBinding
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildLinkText
import net.solrarel.app.markets.markets.adapter.MarketItemCallbacks

/**
 * The assets list: one row per asset (logo, name, sparkline, price, change, tags) and the risk
 * footer.
 */
class AssetListAdapter(
    private val listener: OnItemClickListener,
) : ListAdapter<AdapterItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives the tapped item and its position at tap time; only asset rows set a click listener.
     */
    interface OnItemClickListener {
        fun onItemClick(pos: Int, item: AdapterItem)
    }

    /** Trading pairs whose graph has already been animated; each animates once. */
    private val alreadyAnimatedItems = mutableSetOf<String>()

    /** Asset rows have no drawers to close, so this only rebinds the visible rows. */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSwipeStates() {
        notifyDataSetChanged()
    }

    /**
     * Any subclass other than AssetItem or RiskItem fails here, so a new row type needs a
     * constant, a holder and a branch in each when.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AssetItem -> ASSET_ITEM
        is RiskItem -> RISK_ITEM
        else -> throw IllegalArgumentException("Unknown view type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ASSET_ITEM -> AssetViewHolder(AssetsItemBinding.inflate(inflater, parent, false))
            RISK_ITEM -> RiskViewHolder(AdapterItemRiskBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * The casts hold because getItemViewType and onCreateViewHolder pair each holder with its item
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AssetViewHolder -> holder.bind(getItem(position) as AssetItem)
            is RiskViewHolder -> holder.bind(getItem(position) as RiskItem)
        }
    }

    inner class RiskViewHolder(private val binding: AdapterItemRiskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RiskItem) {
            // LinkMovementMethod makes the link span in the disclaimer respond to taps.
            binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()
            // The footer text gets its action words as a link to the item's disclaimer url.
            binding.tvRiskDisclaimer.text = buildLinkText(
                context = binding.root.context,
                url = item.riskDisclaimerUrl,
                textRes = R.string.trade_risk_warning_markets_footer,
                actionRes = R.string.trade_risk_warning_footer_action,
            )
        }
    }

    inner class AssetViewHolder(private val binding: AssetsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AssetItem) {
            val context = binding.root.context
            // Every asset row gets the same fixed content description.
            binding.root.contentDescription = "assets_group"
            // bindingAdapterPosition is read at click time, so it reflects moves since binding; it
            // is RecyclerView.NO_POSITION if the row is no longer bound.
            binding.root.setOnClickListener { listener.onItemClick(bindingAdapterPosition, item) }
            ImageLoader.loadImage(item.currencyLogo, binding.ivCurrency)
            binding.tvCurrencyCode.text = item.currencyCode
            binding.tvCurrencyName.text = item.currencyName
            binding.tvPrice.text = item.price
            binding.tvPriceChange.text = item.priceChangeText
            // One colour choice serves both the change text and, below, the sparkline line.
            val color = if (item.isPositiveChange) R.color.success_800 else R.color.error_800
            binding.tvPriceChange.setTextColor(ContextCompat.getColor(context, color))
            binding.lTagSubSection.setDefaultValues(item.tags)

            // Holders are reused, so the chart is reset on every bind to a bare line that takes no
            // touch or scaling.
            binding.lChart.run {
                setTouchEnabled(false)
                setDrawGridBackground(false)
                setDrawBorders(false)
                legend.isEnabled = false
                description.isEnabled = false
                axisLeft.isEnabled = false
                axisRight.isEnabled = false
                xAxis.isEnabled = false
                setScaleXEnabled(false)
                setScaleYEnabled(false)
            }
            // A line needs at least two points; the chart keeps its space otherwise.
            binding.lChart.isInvisible = item.priceHistory.size < 2
            // With zero or one point nothing is plotted and bind ends. For example, a history of
            // one entry leaves the chart invisible but still taking its space.
            if (item.priceHistory.size < 2) return
            val dataSet = LineDataSet(item.priceHistory, "Label").apply {
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                setDrawCircles(false)
                setDrawValues(false)
                setDrawFilled(true)
                this.color = ContextCompat.getColor(context, color)
                fillDrawable = ContextCompat.getDrawable(
                    context,
                    if (item.isPositiveChange) R.drawable.bg_green_gradient else R.drawable.bg_red_gradient,
                )
            }
            binding.lChart.data = LineData(dataSet)
            // add returns true only the first time a pair is added. The first bind of a pair with
            // animateGraph animates; later binds, after scrolling back or an update, draw without
            // animation.
            if (item.animateGraph && alreadyAnimatedItems.add(item.tradingPair)) {
                binding.lChart.animateY(MarketItemCallbacks.GRAPH_ANIMATION_DURATION)
            }
            // Redraws the chart with the data just set.
            binding.lChart.invalidate()
        }
    }

    companion object {
        /**
         * View type ids; only that the two values differ matters.
         */
        private const val ASSET_ITEM = 0
        private const val RISK_ITEM = 1

        private val diffCallback = object : DiffUtil.ItemCallback<AdapterItem>() {
            // Asset rows are the same row when their trading pairs match, any two risk footers
            // count as one row, and rows of different types never match.
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = when {
                oldItem is AssetItem && newItem is AssetItem -> oldItem.tradingPair == newItem.tradingPair
                oldItem is RiskItem && newItem is RiskItem -> true
                else -> false
            }

            // Contents compare with equals, so a changed field rebinds the row; RiskItem is a data
            // class, so its url decides.
            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean = oldItem == newItem
        }
    }
}
