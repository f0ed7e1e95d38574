/*
 * Feeds the dashboard favorites list by turning FavoriteItemBase entries into one of four row
 * kinds: header, favorite, spacer or empty state. Updates are diffed with the favorites diff
 * callback. getItemViewType maps each item's class to a layout id, onCreateViewHolder maps that id
 * back to a holder, and onBindViewHolder passes the item and the shared listener to that holder's
 * bind. Favorite rows have a swipe menu whose open state lives in the adapter-wide swipeStates
 * map, keyed by item id, so it stays with the item when views are recycled. resetSwipeState and
 * moveItem let the caller change that state and the row order from outside.
 */
package net.solrarel.app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.databinding.AdapterItemFavoriteBinding
import app.databinding.FavoriteHeaderBinding
import app.databinding.FavoritesEmptyBinding
import app.databinding.SpaceItemBinding
import app.common.ImageLoader
import net.solrarel.app.R
import swipe.SwipeCallback

/**
 * Every user action goes to this single listener; the adapter itself changes only swipe state and,
 * in moveItem, the order of rows.
 */
class FavoritesAdapter(private val listener: FavoritesListener) :
    ListAdapter<FavoriteItemBase, FavoritesAdapter.BaseFavoritesHolder>(FavoritesDiffCallback.getFavoritesDiff()) {

    /**
     * Position arguments come from bindingAdapterPosition at the moment of the click, not from the
     * earlier bind call.
     */
    interface FavoritesListener {
        fun onFavoriteToggled(position: Int, item: FavoriteItem)
        fun onTradeClicked(position: Int, item: FavoriteItem)
        fun onSeeAllClicked()
        fun onPeriodSwitchClicked(item: FavoriteHeaderItem)
        fun onFavoriteClicked(item: FavoriteItem)
    }

    /**
     * Inner so that holders can read and write the adapter's swipeStates; holders are reused, so
     * anything a bind sets must be set again for each item it shows.
     */
    abstract inner class BaseFavoritesHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: FavoriteItemBase, listener: FavoritesListener)
    }

    inner class FavoriteHolder(private val binding: AdapterItemFavoriteBinding) : BaseFavoritesHolder(binding.root) {
        /**
         * Records the open or closed state reported by the swipe container under the favorite's
         * id; the cast holds because only FavoriteHolder creates this listener, from a
         * FavoriteItem.
         */
        inner class FavoriteSwipeStateListener(private val item: FavoriteItemBase) : SwipeCallback {
            override fun onSwipeChanged(isOpened: Boolean) {
                val item = item as FavoriteItem
                swipeStates[item.id] = isOpened
            }
        }

        /**
         * The cast is unchecked; getItemViewType sends only FavoriteItem to this holder, and any
         * other type would throw ClassCastException.
         */
        override fun bind(item: FavoriteItemBase, listener: FavoritesListener) {
            val favItem = item as FavoriteItem
            binding.run {
                binding.root.contentDescription = "favorites_group"
                ivCurrency.contentDescription = "favorite_icon_image"
                tvCurrencyCodeBase.contentDescription = "favorite_base_code_label"
                tvCurrencyCodeCounter.contentDescription = "favorite_counter_code_label"
                chart.contentDescription = "favorite_graph_image"
                tvPrice.contentDescription = "favorite_price_label"
                tvPriceChange.contentDescription = "favorite_growth_label"
                bFavoriteAction.contentDescription = "favorite_action_button"
                bTradeAction.contentDescription = "trade_action_button"
            }
            ImageLoader.loadImage(favItem.currencyLogo, binding.ivCurrency)
            // A fresh swipe listener on each bind ties state changes to the item now shown, not to
            // the item this holder showed before recycling.
            binding.swipeContainer.setOnSwipeListener(FavoriteSwipeStateListener(item))
            // Example: a counter currency "USD" gives the label " / USD".
            val currencyCounterCode = " / ${favItem.currencyCounter}"
            binding.swipeContainer.setOnClickListener {
                listener.onFavoriteClicked(favItem)
            }
            // Storing false and closing the menu before notifying means the row comes back closed
            // when it is rebound after the listener changes the list.
            binding.bTradeAction.setOnClickListener {
                swipeStates[(item as FavoriteItem).id] = false
                binding.swipeContainer.setMenuOpened(false)
                listener.onTradeClicked(bindingAdapterPosition, item)
            }
            // Same close-then-notify order as the trade button, then asks the listener to toggle
            // the favorite.
            binding.bFavoriteAction.setOnClickListener {
                swipeStates[(item as FavoriteItem).id] = false
                binding.swipeContainer.setMenuOpened(false)
                listener.onFavoriteToggled(bindingAdapterPosition, item)
            }
            binding.tvCurrencyCodeBase.text = favItem.currencyBase
            binding.tvCurrencyCodeCounter.text = currencyCounterCode
            binding.tvPrice.text = favItem.price
            binding.tvPriceChange.text = favItem.priceChange
            // Green for a positive change and red otherwise; the chart line and fill below make
            // the same choice.
            val changeColor = if (favItem.isPositiveChange) {
                ContextCompat.getColor(binding.root.context, R.color.success_800)
            } else {
                ContextCompat.getColor(binding.root.context, R.color.error_800)
            }
            binding.tvPriceChange.setTextColor(changeColor)

            // The chart acts as a static sparkline, so every bind turns off touch, scaling, axes,
            // labels, grid, legend and description.
            binding.chart.setTouchEnabled(false)
            binding.chart.setDrawGridBackground(false)
            binding.chart.setDrawBorders(false)
            binding.chart.minOffset = 0f
            binding.chart.legend.isEnabled = false
            binding.chart.description.isEnabled = false
            binding.chart.axisLeft.isEnabled = false
            binding.chart.axisLeft.setDrawGridLines(false)
            binding.chart.axisLeft.setDrawLabels(false)
            binding.chart.axisRight.isEnabled = false
            binding.chart.axisRight.setDrawGridLines(false)
            binding.chart.axisRight.setDrawLabels(false)
            binding.chart.xAxis.isEnabled = false
            binding.chart.xAxis.setDrawGridLines(false)
            binding.chart.xAxis.setDrawLabels(false)
            binding.chart.setScaleXEnabled(false)
            binding.chart.setScaleYEnabled(false)

            // A line needs at least two points; with zero or one point the chart is hidden with
            // INVISIBLE, so the row keeps its size.
            if (favItem.priceHistory.size > 1) {
                binding.chart.visibility = android.view.View.VISIBLE
                // A smoothed, filled line with no point markers or value labels.
                val entry = LineDataSet(favItem.priceHistory, "Label")
                entry.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                entry.setDrawCircleHole(false)
                entry.setDrawCircles(false)
                entry.setDrawValues(false)
                entry.setDrawFilled(true)
                entry.color = ContextCompat.getColor(
                    binding.root.context,
                    when (favItem.isPositiveChange) {
                        true -> R.color.success_800
                        false -> R.color.error_800
                    }
                )
                entry.fillDrawable = ContextCompat.getDrawable(
                    binding.root.context,
                    when (favItem.isPositiveChange) {
                        true -> R.drawable.bg_green_gradient
                        false -> R.drawable.bg_red_gradient
                    }
                )
                val data = LineData(entry)
                // invalidate makes a reused chart redraw with the new data.
                binding.chart.data = data
                binding.chart.invalidate()
            } else {
                binding.chart.visibility = android.view.View.INVISIBLE
            }
            // Applied last to restore this id's menu state; a missing entry counts as closed,
            // which also keeps a reused holder from showing the previous item's open menu.
            binding.swipeContainer.setMenuOpened(
                swipeStates[favItem.id] ?: false
            )
        }
    }

    /**
     * Shows the selected price period and passes taps on it to the listener together with the
     * header item.
     */
    inner class FavoriteHeaderHolder(private val binding: FavoriteHeaderBinding) : BaseFavoritesHolder(binding.root) {
        override fun bind(item: FavoriteItemBase, listener: FavoritesListener) {
            val item = item as FavoriteHeaderItem
            binding.run {
                tvTitle.contentDescription = "dashboard_favorites_label"
                tvPeriodSwitch.contentDescription = "favorites_period_switch_button"
            }
            binding.tvPeriodSwitch.text = item.selectedPricePeriod
            binding.tvPeriodSwitch.setOnClickListener { listener.onPeriodSwitchClicked(item) }
        }
    }

    /**
     * Blank spacer row with nothing to bind.
     */
    inner class FavoritesSpaceHolder(binding: SpaceItemBinding) : BaseFavoritesHolder(binding.root) {
        override fun bind(item: FavoriteItemBase, listener: FavoritesListener) {
        }
    }

    inner class EmptyFavoritesHolder(private val binding: FavoritesEmptyBinding) : BaseFavoritesHolder(binding.root) {

        private var isAnimating = false

        /**
         * The content descriptions and the click listener are set on every bind, but the animation
         * is started at most once per holder instance.
         */
        override fun bind(item: FavoriteItemBase, listener: FavoritesListener) {

            // Start the looping animation only once per holder
            if (!isAnimating) {
                isAnimating = true
                binding.animationView.setRepeatCount(-1)
                binding.animationView.playAnimation()
            }
            binding.run {
                animationView.contentDescription = "favorites_empty_image"
                tvFavoritesSubtitle.contentDescription = "favorites_empty_label"
                bEmptyAction.contentDescription = "see_all_coins_button"
            }
            binding.bEmptyAction.setOnClickListener { listener.onSeeAllClicked() }
        }
    }

    // Swipe menu open state per favorite id, restored when a holder is rebound
    private val swipeStates: HashMap<String, Boolean> = HashMap()

    /**
     * Marks a favorite's menu as closed; no rebind is triggered here, so the change shows the next
     * time that row is bound.
     */
    fun resetSwipeState(tradingPair: String) {
        swipeStates[tradingPair] = false
    }

    /**
     * Reorders by submitting a new list; both indexes must lie within currentList or the list
     * calls throw. Example: [A, B, C] moved from 0 to 2 removes A to give [B, C], then inserts it
     * at 2 to give [B, C, A].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val items = currentList.toMutableList()
        val movedItem = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, movedItem)
        submitList(items)
    }

    /**
     * viewType is a layout id from getItemViewType, so each branch must match one of its results;
     * any other value throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseFavoritesHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            R.layout.adapter_item_favorite_header -> {
                val headerBinding = FavoriteHeaderBinding.inflate(inflater, viewGroup, false)
                FavoriteHeaderHolder(headerBinding)
            }

            R.layout.adapter_item_favorite -> {
                val favoriteBinding = AdapterItemFavoriteBinding.inflate(inflater, viewGroup, false)
                FavoriteHolder(favoriteBinding)
            }

            R.layout.adapter_item_space -> {
                val spaceBinding = SpaceItemBinding.inflate(inflater, viewGroup, false)
                FavoritesSpaceHolder(spaceBinding)
            }

            R.layout.layout_favorites_empty -> {
                val emptyBinding = FavoritesEmptyBinding.inflate(inflater, viewGroup, false)
                EmptyFavoritesHolder(emptyBinding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Layout ids double as view types; DefaultAdapterItem picks the empty state and
     * PlaceholderAdapterItem the spacer.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FavoriteHeaderItem -> R.layout.adapter_item_favorite_header
        is FavoriteItem -> R.layout.adapter_item_favorite
        is DefaultAdapterItem -> R.layout.layout_favorites_empty
        is PlaceholderAdapterItem -> R.layout.adapter_item_space
        else -> throw IllegalArgumentException("Unknown favorites item")
    }

    /**
     * All binding work is left to the holder that the item's type selected.
     */
    override fun onBindViewHolder(holder: BaseFavoritesHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }
}
