package net.solrarel.app.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollAdapter(
    private var page: Int = 1, // incremented before each load request
    private val perPage: Int? = 100, // items per loaded page
    private val loadFromNthItem: Int = 1, // load more once one of the last N items is bound
    private val loadMoreListener: LoadMoreListener? = null, // load callback listener
    diff: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diff) {

    /**
     * The listener must reset this after a page arrives, or no further page is ever requested.
     */
    var isLoading = false
    var endReached = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 50 items and loadFromNthItem 1, binding position 49 triggers the next page.
        if (position >= itemCount - loadFromNthItem && !isLoading && !endReached) {
            loadMoreListener?.let {
                // Set before the callback so rebinding nearby rows doesn't request the same page
                // twice.
                isLoading = true
                // A null perPage is sent as 0.
                it.onLoadMore(++page, perPage ?: 0)
            }
        }
        loadMoreListener?.bindItem(holder, position)
    }

    interface LoadMoreListener {
        fun onLoadMore(page: Int, perPage: Int)
        fun bindItem(
            holder: Any,
            position: Int
        )
    }
}
