/*
 * Renders dashboard sections from a plain list of DashboardListItem, using each row's layout
 * resource id as its view type. A header row shows a title and a "show all" action. A
 * gainers/losers row hosts a horizontal inner RecyclerView backed by a new GainerLoserAdapter.
 * When a gainers/losers row is recycled, its inner list's scroll state is saved under the row's
 * layout position, and the next bind at that position restores it. submitList swaps the whole list
 * and redraws every row.
 */
package net.solrarel.app.dashboard.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemGainersLosersSectionBinding
import app.databinding.DashboardSectionHeaderBinding
import net.solrarel.app.R

/**
 * items is replaced only by submitList. The section listener goes to header rows, while
 * itemListener goes to the inner GainerLoserAdapter.
 */
class DashboardSectionAdapter(
    private val listener: SectionClickListener,
    private val itemListener: GainerLoserAdapter.OnItemClickListener,
    private var items: List<DashboardListItem>
) : RecyclerView.Adapter<DashboardSectionAdapter.DashboardSectionViewHolder>() {

    // Saved scroll states of the inner lists, keyed by layout position
    private val scrollStates = mutableMapOf<Int, Parcelable?>()

    /**
     * viewType is the layout resource id returned by getItemViewType, so each branch must use the
     * same R.layout value.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): DashboardSectionViewHolder =
        when (viewType) {
            R.layout.adapter_item_dashboard_section_header -> {
                val binding = DashboardSectionHeaderBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup,
                    false
                )
                SectionHeaderViewHolder(binding)
            }

            R.layout.adapter_item_gainers_losers_section -> {
                val binding = AdapterItemGainersLosersSectionBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup,
                    false
                )
                GainersLosersViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is no else branch, so this when only compiles while it covers every subclass of the
     * sealed DashboardListItem.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GainerLoserItems -> R.layout.adapter_item_gainers_losers_section
            is GainerLoserHeaderItem -> R.layout.adapter_item_dashboard_section_header
        }
    }

    private fun bindItem(holder: DashboardSectionViewHolder, position: Int) {
        val item = items[position]
        // The holder is passed to its own bind so that bind can read holder.layoutPosition when
        // looking up the saved scroll state.
        holder.bind(holder, item, listener)
    }

    override fun onBindViewHolder(
        holder: DashboardSectionViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: DashboardSectionViewHolder) {
        super.onViewRecycled(holder)
        // The scroll state is captured just before the row's views go to the recycled pool, while
        // the inner list still holds its old position.
        saveScrollState(holder)
    }

    private fun saveScrollState(holder: DashboardSectionViewHolder) {
        if (holder is GainersLosersViewHolder) {
            // For example, a gainers/losers row recycled at position 3 stores its state under key
            // 3, and the next bind at position 3 restores it. If the inner list has no layout
            // manager, null is stored, which bind treats as no saved state.
            val position = holder.layoutPosition
            val recyclerView =
                holder.itemView.findViewById<RecyclerView>(R.id.rvGainersLosers)
            scrollStates[position] = recyclerView?.layoutManager?.onSaveInstanceState()
        }
    }

    abstract inner class DashboardSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(
            holder: DashboardSectionViewHolder,
            item: DashboardListItem,
            listener: SectionClickListener
        )
    }

    inner class SectionHeaderViewHolder(
        private val binding: DashboardSectionHeaderBinding
    ) : DashboardSectionViewHolder(binding.root) {

        /**
         * Header rows only report "show all" taps and do not read the holder argument.
         */
        override fun bind(
            holder: DashboardSectionViewHolder,
            item: DashboardListItem,
            listener: SectionClickListener
        ) {
            // The cast holds because this holder is created only for the header layout, which
            // getItemViewType returns only for a GainerLoserHeaderItem.
            val gainerLoserHeaderItem = item as GainerLoserHeaderItem
            setSectionHeaderContentDescription()
            binding.tvTitle.text = gainerLoserHeaderItem.title
            binding.tvShowAll.text = gainerLoserHeaderItem.action
            // The click is attached to the background view behind the text rather than to the
            // label itself.
            binding.bgShowAll.setOnClickListener { listener.onShowAllClicked() }
        }

        private fun setSectionHeaderContentDescription() {
            binding.tvTitle.contentDescription = "dashboard_gainers_losers_label"
            binding.tvShowAll.contentDescription = "gainers_losers_show_all_label"
        }
    }

    inner class GainersLosersViewHolder(
        private val binding: AdapterItemGainersLosersSectionBinding,
    ) : DashboardSectionViewHolder(binding.root) {

        override fun bind(
            holder: DashboardSectionViewHolder,
            item: DashboardListItem,
            listener: SectionClickListener
        ) {
            // Every bind builds a fresh LinearLayoutManager and GainerLoserAdapter, so the inner
            // list starts from its default position. That is why the saved state is applied only
            // after this setup.
            val gainersLosersItem = item as GainerLoserItems

            binding.rvGainersLosers.apply {
                // Clearing the item animator turns off change and move animations inside the inner
                // list.
                itemAnimator = null
                layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                adapter =
                    GainerLoserAdapter(itemListener, gainersLosersItem.items)
            }

            val position = holder.layoutPosition
            val layoutManager = binding.rvGainersLosers.layoutManager
            // This looks up the state saved by saveScrollState under this row's current layout
            // position.
            val savedState = scrollStates[position]

            // Restores the saved scroll state, otherwise scrolls the list back to the start
            if (savedState != null) {
                layoutManager?.onRestoreInstanceState(savedState)
            } else {
                // With no saved state, the row explicitly starts at its first item.
                layoutManager?.scrollToPosition(0)
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row without diffing, and the saved scroll states are kept
     * across the swap.
     */
    fun submitList(newItems: List<DashboardListItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    interface SectionClickListener {
        fun onShowAllClicked()
    }
}
