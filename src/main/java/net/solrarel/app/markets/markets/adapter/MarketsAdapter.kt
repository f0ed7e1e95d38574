/*
 * Renders a mixed list of header, market and risk-disclaimer rows in a RecyclerView.
 * getItemViewType maps each item's subtype to a number, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder routes through bindItem to the holder's own bind. The market row
 * holders are inner classes because they read and write two pieces of adapter-wide state keyed by
 * trading pair: the swipe-menu map and the set of pairs whose chart has already animated. User
 * actions on market rows are forwarded to the MarketItemListener with the row's adapter position.
 */
package net.solrarel.app.markets.markets.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.AdapterItemRiskBinding
import app.databinding.MarketItemBinding
import app.databinding.MarketsHeaderBinding
import app.util.ViewVisibility
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import timber.log.Timber
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder.Companion.buildLinkText
import net.solrarel.app.markets.assets.adapter.SectionTag
import net.solrarel.common.extensions.getColorCompat

/**
 * Diffing runs through ListAdapter, so new lists are supplied with submitList and compared by the
 * shared callback rather than replaced wholesale.
 */
class MarketsAdapter(
    private val listener: MarketItemListener,
) : ListAdapter<MarketAdapterItem, MarketsAdapter.ItemViewHolder>(
    MarketItemCallbacks.getDiffCallback()
) {

    /*
        Swipe list's source of truth
        K -> currency pair
        V -> isSwiped
    */
    private var swipeStates = hashMapOf<String, Boolean>()

    /**
     * clearSwipeStates does not reset this set, and nothing in the adapter removes from it, so
     * each pair animates at most once for the adapter's lifetime.
     */
    private val alreadyAnimatedItems =
        mutableSetOf<String>() // currency pair ids whose graph has already been animated

    /**
     * After clearing, notifyDataSetChanged rebinds every visible row, and each market row's final
     * step reads a missing map entry as false, so all open swipe menus close.
     */
    fun clearSwipeStates() {
        Timber.e("[app] marketItem clearSwipeStates")
        swipeStates.clear()
        notifyDataSetChanged()
    }

    /**
     * Public so callers can bind a holder directly; the holder is passed to its own bind as both
     * receiver and argument.
     */
    fun bindItem(holder: ItemViewHolder, positionItem: Int) {
        val item = getItem(positionItem)
        holder.bind(holder, item, listener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // These numbers must match the ones returned by getItemViewType: 0 for headers, 1 for
        // markets, 2 for risk rows.
        return when (viewType) {
            0 -> {
                val binding = MarketsHeaderBinding.inflate(inflater, viewGroup, false)
                SectionViewHolder(binding)
            }

            1 -> {
                val binding = MarketItemBinding.inflate(inflater, viewGroup, false)
                AssetViewHolder(binding)
            }

            2 -> {
                val binding = AdapterItemRiskBinding.inflate(inflater, viewGroup, false)
                RiskViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Any MarketAdapterItem subtype other than these three throws, so new row kinds need a branch
     * here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is HeaderItem -> {
                0
            }

            is MarketItem -> {
                1
            }

            is RiskItem -> {
                2
            }

            else -> {
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            holder: ItemViewHolder,
            item: MarketAdapterItem,
            listener: MarketItemListener,
        )
    }

    inner class RiskViewHolder(
        private val binding: AdapterItemRiskBinding,
    ) : ItemViewHolder(binding.root) {
        override fun bind(
            holder: ItemViewHolder,
            item: MarketAdapterItem,
            listener: MarketItemListener,
        ) {
            // The cast depends on the view-type mapping; if a holder is handed a different item
            // type it throws ClassCastException.
            val market = (item as RiskItem)

            // LinkMovementMethod makes clickable spans in the text respond to taps; without it a
            // link would render but do nothing.
            binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()
            binding.tvRiskDisclaimer.text = buildLinkText(
                context = binding.root.context,
                url = market.riskDisclaimerUrl,
                textRes = R.string.trade_risk_warning_markets_footer,
                actionRes = R.string.trade_risk_warning_footer_action,
            )
        }
    }

    inner class SectionViewHolder(
        private val binding: MarketsHeaderBinding,
    ) : ItemViewHolder(binding.root) {
        override fun bind(
            holder: ItemViewHolder,
            item: MarketAdapterItem,
            listener: MarketItemListener,
        ) {
            // These fixed strings are reassigned on every bind because holders are recycled.
            holder.itemView.contentDescription = "markets_section_group"
            binding.tvTitle.contentDescription = "markets_section_name_label"
            binding.ivImage.contentDescription = "markets_section_icon_image"

            val section = (item as HeaderItem)

            ImageLoader.loadImage(section.iconUrl, binding.ivImage)
            binding.tvTitle.text = section.title
            // Builds one SectionTag per supported chain type, each sharing the same label id, the
            // false flag, the secondary text colour and the tag background.
            binding.lTagSubSection.setDefaultValues(
                section.supportedChainTypes.map {
                    SectionTag(
                        it,
                        "markets_section_tag_label",
                        false,
                        R.color.secondary_text,
                        R.drawable.button_tag
                    )
                }
            )
        }
    }

    inner class AssetViewHolder(
        private val binding: MarketItemBinding,
    ) : ItemViewHolder(binding.root) {
        override fun bind(
            holder: ItemViewHolder,
            item: MarketAdapterItem,
            listener: MarketItemListener,
        ) {
            binding.root.contentDescription = "assets_group"
            binding.tvCurrencyCode.contentDescription = "asset_code_label"
            binding.tvCounterCurrencyCode.contentDescription = "asset_counter_code_label"
            binding.lChart.contentDescription = "asset_graph_image"
            binding.tvPrice.contentDescription = "asset_price_label"
            binding.tvPriceChange.contentDescription = "asset_growth_label"
            binding.ivFavorite.contentDescription = "asset_favorite_image"
            binding.bFavoriteAction.contentDescription = "favorite_action_button"
            binding.bTradeAction.contentDescription = "trade_action_button"

            val currencyPair = (item as MarketItem)
            val context = binding.root.context

            // Listeners are replaced on every bind so their lambdas capture this bind's item
            // rather than a previously recycled one. Swipe state is stored by trading pair, not by
            // holder, so it survives recycling.
            binding.swipeContainer.setOnSwipeListener { swiped ->
                swipeStates[currencyPair.tradingPair] = swiped
            }

            binding.swipeContainer.setOnClickListener {
                // The position is read at click time; it is RecyclerView.NO_POSITION (-1) if the
                // row has already been removed from the adapter.
                listener.onItemClick(bindingAdapterPosition, currencyPair)
            }

            // The map entry is reset and the menu is closed before notifying the listener, so a
            // later rebind does not reopen the menu.
            binding.bTradeAction.setOnClickListener {
                swipeStates[currencyPair.tradingPair] = false
                binding.swipeContainer.setMenuOpened(false)
                listener.onTradeClick(bindingAdapterPosition, currencyPair)
            }

            binding.bFavoriteAction.setOnClickListener {
                swipeStates[currencyPair.tradingPair] = false
                binding.swipeContainer.setMenuOpened(false)
                listener.onFavoriteClick(bindingAdapterPosition, currencyPair)
            }

            // A favourite pair gets the neutral background and the unfollow icon; otherwise the
            // warning colour and the follow icon are used.
            if (currencyPair.isFavorite) {
                binding.bFavoriteAction.setBackgroundColor(
                    itemView.context.getColorCompat(R.color.background_secondary)
                )
                binding.ivFavoriteAction.setImageResource(R.drawable.ic_unfollow)
            } else {
                binding.bFavoriteAction.setBackgroundColor(
                    itemView.context.getColorCompat(R.color.warning_900)
                )
                binding.ivFavoriteAction.setImageResource(R.drawable.ic_follow)
            }

            // For example, a counter code of EUR becomes " / EUR", shown next to the base currency
            // code.
            val counterCode = " / ${currencyPair.counterCode}"
            binding.tvCurrencyCode.text = currencyPair.currencyCode
            binding.tvCounterCurrencyCode.text = counterCode
            binding.tvPrice.text = currencyPair.price
            binding.tvPriceChange.text = currencyPair.priceChangeText
            ViewVisibility.setInvisible(binding.ivFavorite, currencyPair.isFavorite)

            // The same isPositiveChange flag later picks the chart's line colour and gradient, so
            // text and graph always agree in colour.
            if (currencyPair.isPositiveChange) {
                binding.tvPriceChange.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.success_800
                    )
                )
            } else {
                binding.tvPriceChange.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.error_800
                    )
                )
            }

            // The chart is stripped of touch, scaling, axes, grid, legend and description, leaving
            // only the line and its fill.
            binding.lChart.run {
                setTouchEnabled(false)
                setDrawGridBackground(false)
                setDrawBorders(false)
                this.setMinOffset(0f)
                legend.isEnabled = false
                description.isEnabled = false

                axisLeft.isEnabled = false
                axisLeft.setDrawGridLines(false)
                axisLeft.setDrawLabels(false)

                axisRight.isEnabled = false
                axisRight.setDrawGridLines(false)
                axisRight.setDrawLabels(false)

                xAxis.isEnabled = false
                xAxis.setDrawGridLines(false)
                xAxis.setDrawLabels(false)

                setScaleXEnabled(false)
                setScaleYEnabled(false)
            }

            // At least two points are needed to draw a line. With zero or one point the chart
            // becomes INVISIBLE, keeping its layout space so row heights stay equal.
            if (currencyPair.priceHistory.size > 1) {
                binding.lChart.isInvisible = false

                // The label is never displayed because the legend is disabled. Bezier smoothing
                // and a gradient fill under the line replace the point markers and values.
                val dataSet = LineDataSet(currencyPair.priceHistory, "Label").apply {
                    mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    setDrawCircleHole(false)
                    setDrawCircles(false)
                    setDrawValues(false)
                    setDrawFilled(true) // draw the area gradient below line
                    color = ContextCompat.getColor(
                        context,
                        if (currencyPair.isPositiveChange) R.color.success_800 else R.color.error_800
                    )
                    fillDrawable = if (currencyPair.isPositiveChange) {
                        ContextCompat.getDrawable(context, R.drawable.bg_green_gradient)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.bg_red_gradient)
                    }
                }

                val data = LineData(dataSet)
                binding.lChart.data = data
                // The pair is recorded before animating. For example, the first bind of a pair
                // animates over 700 ms, while a bind after scrolling back finds it in the set and
                // draws at once.
                if (currencyPair.animateGraph &&
                    alreadyAnimatedItems.contains(currencyPair.tradingPair).not()
                ) {
                    alreadyAnimatedItems.add(currencyPair.tradingPair)
                    binding.lChart.animateY(MarketItemCallbacks.GRAPH_ANIMATION_DURATION)
                }

                // MPAndroidChart does not redraw after its data changes until invalidate is
                // called, which matters on the non-animated path.
                binding.lChart.invalidate()
            } else {
                binding.lChart.isInvisible = true
            }

            // Runs last, after the listeners are set. A missing entry means closed, so a recycled
            // holder that was open for another pair shows a closed menu unless this pair was
            // swiped open.
            binding.swipeContainer.setMenuOpened(swipeStates[currencyPair.tradingPair] ?: false)
        }
    }

    /**
     * Each callback receives the adapter position at click time together with the bound
     * MarketItem.
     */
    interface MarketItemListener {
        fun onItemClick(position: Int, item: MarketItem)
        fun onTradeClick(position: Int, item: MarketItem)
        fun onFavoriteClick(position: Int, item: MarketItem)
    }
}
