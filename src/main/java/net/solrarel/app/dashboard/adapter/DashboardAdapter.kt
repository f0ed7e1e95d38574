/*
 * Shows dashboard section headers and horizontal rows of marketing banners in one RecyclerView.
 * getItemViewType turns each item's subtype into a layout id, onCreateViewHolder inflates the
 * binding for that id, and onBindViewHolder hands the item to the holder's own bind. Each
 * horizontal row's scroll state is written to scrollStates when its holder is recycled. It is read
 * back the next time a row binds at the same layout position. submitList swaps the whole list and
 * rebinds every row.
 */
package net.solrarel.app.dashboard.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardSectionHeaderBinding
import app.databinding.MarketingSectionBinding
import app.util.ViewVisibility
import net.solrarel.app.R

class DashboardAdapter(
    private val itemListener: MarketingBannerAdapter.MarketingBannerListener,
    private var items: List<DashboardItem2>
) : RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder>() {

    // Saved layout manager state of the horizontal marketing lists, keyed by layout position
    private val scrollStates = mutableMapOf<Int, Parcelable?>()

    /**
     * The holder is passed to bind as well, so a marketing row can read its layoutPosition as the
     * key into scrollStates.
     */
    abstract inner class DashboardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            holder: DashboardViewHolder,
            item: DashboardItem2,
            listener: MarketingBannerAdapter.MarketingBannerListener
        )
    }

    inner class SectionHeaderViewHolder(private val binding: DashboardSectionHeaderBinding) : DashboardViewHolder(
        binding.root
    ) {
        override fun bind(
            holder: DashboardViewHolder,
            item: DashboardItem2,
            listener: MarketingBannerAdapter.MarketingBannerListener
        ) {
            // The cast holds because this holder is only created for the header layout id, which
            // getItemViewType returns only for MarketingHeaderItem.
            val item = item as MarketingHeaderItem

            binding.tvTitle.setText(item.title)

            // Every header gets this same literal content description, whatever its title.
            binding.tvTitle.setContentDescription("dashboard_earn_label")

            // With the show-all drawables cleared and the arrow hidden, headers show no show-all
            // indicator.
            binding.tvShowAll.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            ViewVisibility.setVisible(binding.ivArrow, false)
        }
    }

    inner class MarketingViewHolder(private val binding: MarketingSectionBinding) : DashboardViewHolder(
        binding.root
    ) {
        override fun bind(holder: DashboardViewHolder, item: DashboardItem2, listener: MarketingBannerAdapter.MarketingBannerListener) {
            val item = item as MarketingItemList
            binding.rvMarketingItems.apply {
                itemAnimator = null

                // Every bind makes a new layout manager and adapter, so the row's old scroll
                // offset is lost unless it is restored from scrollStates below.
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = MarketingBannerAdapter(itemListener, item.banners)
                layoutManager?.let {
                    // A state saved for this position restores the earlier offset. With no entry,
                    // or a null one saved, the row starts at the first banner.
                    scrollStates[holder.layoutPosition]?.let {
                        layoutManager?.onRestoreInstanceState(it)
                    } ?: run {
                        layoutManager?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: DashboardViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MarketingViewHolder) {
            val rv = holder.itemView.findViewById<RecyclerView>(R.id.rvMarketingItems)
            // The state is keyed by layout position, not by item. After submitList reorders rows,
            // a saved offset applies to whatever row binds at that position.
            scrollStates[holder.layoutPosition] = rv?.layoutManager?.onSaveInstanceState()
        }
    }

    /**
     * The when is exhaustive over the sealed item type, so the else in onCreateViewHolder is
     * reached only for ids that do not come from here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MarketingHeaderItem -> R.layout.adapter_item_dashboard_section_header
        is MarketingItemList -> R.layout.adapter_item_marketing_section
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DashboardViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            R.layout.adapter_item_dashboard_section_header -> {
                val bind = DashboardSectionHeaderBinding.inflate(layoutInflater, viewGroup, false)
                SectionHeaderViewHolder(bind)
            }

            R.layout.adapter_item_marketing_section -> {
                val bind = MarketingSectionBinding.inflate(layoutInflater, viewGroup, false)
                MarketingViewHolder(bind)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        holder.bind(holder, items[position], itemListener)
    }

    override fun getItemCount(): Int = items.size

    fun submitList(newItems: List<DashboardItem2>) {
        items = newItems
        // Every row rebinds. scrollStates is not cleared, so saved offsets stay tied to their
        // positions.
        notifyDataSetChanged()
    }
}
