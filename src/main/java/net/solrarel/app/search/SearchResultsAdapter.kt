/*
 * Binds search results into a RecyclerView and renders every item with one row layout that shows a
 * check mark and a highlight for selected items. Item changes are worked out by the shared diff
 * callback. Each row click goes to the listener along with closeCallback, so the receiver decides
 * whether to close the search UI.
 */
package net.solrarel.app.search

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GenericSearchItemBinding
import net.solrarel.app.search.SearchItem
import net.solrarel.app.R

class SearchResultsAdapter(
  private val listener: OnItemSelectedListener,
  private val closeCallback: () -> Unit
) : ListAdapter<SearchItem, SearchResultsAdapter.BaseViewHolder>(SearchItemDiffs.getItemsDiff()) {

    interface OnItemSelectedListener {
        fun onItemClick(item: SearchItem, closeCallback: () -> Unit)
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: SearchItem, listener: OnItemSelectedListener)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder =
        LayoutInflater.from(viewGroup.context).let { inflater ->
            when (viewType) {
                SearchItemDiffs.GENERIC_ITEM -> ItemViewHolder(
                    GenericSearchItemBinding.inflate(inflater, viewGroup, false)
                )

                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

    /**
     * Every non-null item maps to GENERIC_ITEM, so onCreateViewHolder takes its only handled
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item != null -> SearchItemDiffs.GENERIC_ITEM
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)!!
        holder.bind(item, listener)
    }

    inner class ItemViewHolder(
        private val binding: GenericSearchItemBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(item: SearchItem, listener: OnItemSelectedListener) {
            item.let { searchItem ->
                val value = TypedValue()
                // Resolves the theme's selectable background so unselected rows keep touch
                // feedback while selected rows get a flat color.
                binding.root.context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    value,
                    true
                )
                val resId = if (searchItem.isSelected) R.color.bg_list_item_selected else value.resourceId
                binding.root.setBackgroundResource(resId)
                val checked =
                    if (searchItem.isSelected) R.drawable.ic_check else 0
                binding.ivIcon.setImageResource(checked)
                binding.tvText.compoundDrawablePadding = binding.tvText.context.resources.getDimensionPixelSize(
                    R.dimen.padding
                )

                // Both branches set every compound drawable, so a recycled row never keeps the
                // icon of the item it showed before.
                if (searchItem.iconRes != null) {
                    binding.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(searchItem.iconRes?.toInt() ?: 0, 0, 0, 0)
                } else {
                    binding.tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }

                binding.tvText.contentDescription = searchItem.contentDescription
                binding.tvText.text = searchItem.title

                // A fresh listener is set on each bind so the click refers to the item now shown
                // in this row.
                binding.root.setOnClickListener {
                    onItemClicked(listener, searchItem, this@SearchResultsAdapter, it)
                }
            }
        }

        private fun onItemClicked(
            listener: OnItemSelectedListener,
            item: SearchItem,
            adapter: SearchResultsAdapter,
            view: View
        ) {
            // The adapter's closeCallback is handed over rather than called, leaving the timing of
            // the close to the listener.
            listener.onItemClick(item, adapter.closeCallback)
        }
    }
}
