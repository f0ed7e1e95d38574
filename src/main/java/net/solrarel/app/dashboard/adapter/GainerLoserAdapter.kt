/*
 * Renders a fixed list of dashboard items as compact gainer/loser cards, each with a logo, code,
 * price, colored change text and a small sparkline chart. The list is taken at construction and is
 * never replaced, so the adapter shows only what it was built with. getItemViewType maps each item
 * to a layout id, onCreateViewHolder inflates the matching binding, and onBindViewHolder goes
 * through bindItem to the holder's bind, which also wires clicks to the listener. Every item must
 * be a GainersLosersItem, because any other type throws.
 */
package net.solrarel.app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.databinding.GainerLoserItemBinding
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import exceptions.DelayStrategyException
import net.solrarel.app.R

class GainerLoserAdapter(
    private val listener: OnItemClickListener,
    private val items: List<DashboardItem>
) : RecyclerView.Adapter<GainerLoserAdapter.GainerLoserBaseViewHolder>() {

    class GainerLoserViewHolder(
        private val binding: GainerLoserItemBinding
    ) : GainerLoserBaseViewHolder(binding.root) {

        override fun bind(item: DashboardItem, listener: OnItemClickListener) {
            // The cast holds because getItemViewType only lets GainersLosersItem through to this
            // holder.
            val model = item as GainersLosersItem
            val context = binding.root.context

            // Show currency image
            ImageLoader.loadImage(
                model.currencyLogo,
                binding.ivCurrency
            )
            binding.root.contentDescription = "gainers_losers_group"
            binding.ivCurrency.contentDescription = "asset_icon_image"
            binding.tvCurrencyCode.contentDescription = "asset_code_label"
            binding.tvPrice.contentDescription = "asset_price_label"
            binding.tvPriceChange.contentDescription = "asset_growth_label"
            binding.chart.contentDescription = "asset_graph_image"
            // The click hands back the cast model, so the listener receives the typed item rather
            // than a DashboardItem.
            itemView.setOnClickListener { listener.onItemClick(model) }

            binding.tvCurrencyCode.text = model.currencyCode
            binding.tvPrice.text = model.price
            binding.tvPriceChange.text = model.priceChangeText
            // When isPositiveChange is false the text is red, and the same test picks the line
            // color and fill gradient below.
            if (model.isPositiveChange) {
                binding.tvPriceChange.setTextColor(
                    ContextCompat.getColor(context, R.color.success_800)
                )
            } else {
                binding.tvPriceChange.setTextColor(
                    ContextCompat.getColor(context, R.color.error_800)
                )
            }

            // Graph
            binding.chart.apply {
                // Turns off touch, zoom, axes, grid, legend and description so the chart draws
                // only the bare line, as a sparkline.
                setTouchEnabled(false)
                setDrawGridBackground(false)
                setDrawBorders(false)
                minOffset = 0f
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

            // A line needs at least two points. With zero or one entry the chart is set to
            // INVISIBLE, which still keeps its space, so all cards keep the same layout.
            if (model.priceHistory.size > 1) {
                binding.chart.visibility = View.VISIBLE

                // The label is never shown because the legend is disabled above.
                val dataSet = LineDataSet(model.priceHistory, "Label")
                dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                dataSet.setDrawCircleHole(false)
                dataSet.setDrawCircles(false)
                dataSet.setDrawValues(false)
                dataSet.setDrawFilled(true)
                dataSet.color =
                    ContextCompat.getColor(
                        context,
                        if (model.isPositiveChange) R.color.success_800 else R.color.error_800
                    )
                dataSet.fillDrawable = ContextCompat.getDrawable(
                    context,
                    if (model.isPositiveChange) {
                        R.drawable.bg_green_gradient
                    } else {
                        R.drawable.bg_red_gradient
                    }
                )

                val data = LineData(dataSet)
                binding.chart.data = data

                // invalidate makes the chart redraw, because assigning data alone does not repaint
                // a chart that is already on screen.
                binding.chart.invalidate()
            } else {
                binding.chart.visibility = View.INVISIBLE
            }

            // width
            val displayMetrics = context.resources.displayMetrics
            val deviceWidth: Int = displayMetrics.widthPixels
            // Sizes each card from the screen width, not the parent. For example, a 1080 px wide
            // screen gives 1080 / 3.8 = 284.2, which is cut to 284 px, so about 3.8 cards fit
            // across.
            val width = (deviceWidth / 3.8).toInt()
            binding.root.layoutParams.width = width
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(item: GainersLosersItem)
    }

    abstract class GainerLoserBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: DashboardItem, listener: OnItemClickListener)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type that onCreateViewHolder switches on, and any item
        // that is not a GainersLosersItem throws here.
        return when (items[position]) {
            is GainersLosersItem -> R.layout.adapter_item_gainer_loser
            else -> throw DelayStrategyException()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GainerLoserBaseViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        val holder: GainerLoserBaseViewHolder
        when (viewType) {
            R.layout.adapter_item_gainer_loser -> {
                val binding: GainerLoserItemBinding =
                    GainerLoserItemBinding.inflate(inflater, viewGroup, false)
                holder = GainerLoserViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
        return holder
    }

    override fun onBindViewHolder(holder: GainerLoserBaseViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Looks up the item by adapter position and passes the adapter's listener into the holder's
     * bind.
     */
    fun bindItem(holder: GainerLoserBaseViewHolder, position: Int) = with(holder) {
            bind(items[position], listener)
    }
}
