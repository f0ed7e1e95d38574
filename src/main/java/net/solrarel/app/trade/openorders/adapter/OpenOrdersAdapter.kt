/*
 * Binds open-order rows and loading rows for an endless-scrolling list built on
 * EndlessScrollAdapter, passing the page size and load-more callback straight through.
 * getItemViewType maps each item class to a layout id, onCreateViewHolder inflates the matching
 * binding, and bindHolder hands the item and the listener to the holder's bind. Order rows forward
 * taps and delete taps to OpenOrderListener. Their swipe-menu state is kept in swipeStates by
 * order id, so it is restored whenever a holder is rebound.
 */
package net.solrarel.app.trade.openorders.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingItemBinding
import app.databinding.OpenOrderBinding2
import net.solrarel.app.R
import net.solrarel.app.adapters.EndlessScrollAdapter
import net.solrarel.common.extensions.setImageTint
import swipe.SwipeCallback

/**
 * The diff callback is typed for OpenOrderListItem and cast to Any. Every item given to the base
 * adapter must therefore be an OpenOrderListItem, or the callback fails with a ClassCastException.
 */
class OpenOrdersAdapter(
    private val listener: OpenOrderListener,
    maxItems: Int?,
    listener2: EndlessScrollAdapter.LoadMoreListener
) : EndlessScrollAdapter(
    perPage = maxItems,
    loadMoreListener = listener2,
    diff = @Suppress("UNCHECKED_CAST") (OpenOrderDiffs.getOpenOrdersDiff() as DiffUtil.ItemCallback<Any>)
) {
    // Remembers, per order id, whether the row's swipe menu is open.
    private var swipeStates = HashMap<String, Boolean>()

    inner class OpenOrderViewHolder(
        private val binding: OpenOrderBinding2
    ) : OpenOrderBaseViewHolder(binding.root) {
        override fun bind(item: OpenOrderListItem, listener: OpenOrderListener) {
            // The cast holds because getItemViewType routes only OpenOrderItem values to this
            // holder.
            val item = item as OpenOrderItem
            // The context scope supplies getColor for the icon tint below.
            with(view.context) {
                with(binding) {
                    root.contentDescription = "open_order_group"
                    ivType.contentDescription = "open_order_type_image"
                    tvType.contentDescription = "open_order_type_label"
                    tvAmount.contentDescription = "open_order_amount_label"
                    tvExecutedPrice.contentDescription = "open_order_executed_price_label"
                    tvValue.contentDescription = "open_order_value_label"
                    bDeleteAction.contentDescription = "open_order_delete_button"
                    // Records the menu state under this row's id, so it survives the holder being
                    // recycled for another order.
                    swipeContainer.setOnSwipeListener(object : SwipeCallback {
                        override fun onSwipeChanged(isSwipeOpened: Boolean) {
                            swipeStates[item.id] = isSwipeOpened
                        }
                    })
                    swipeContainer.setOnClickListener { view ->
                        notifyItemClick(listener, this@OpenOrderViewHolder, item, view)
                    }
                    tvType.text = item.typeText
                    tvAmount.text = item.amountText
                    tvValue.text = item.priceText
                    ivType.setImageResource(item.icon)
                    // item.color is a colour resource id, so it is resolved through the context
                    // before tinting.
                    ivType.setImageTint(getColor(item.color))
                    ivType.setBackgroundResource(item.iconBackground)
                    bDeleteAction.setOnClickListener { view ->
                        notifyDeleteClick(listener, this@OpenOrderViewHolder, item, view)
                    }
                    tvExecutedPrice.text = item.executionPriceText
                    // Must run on every bind. A recycled holder would otherwise keep the previous
                    // row's open menu, and ids that were never swiped default to closed.
                    swipeContainer.setMenuOpened(
                        swipeStates[item.id] ?: false
                    )
                }
            }
        }

        private fun notifyItemClick(
            listener: OpenOrderListener,
            holder: OpenOrderViewHolder,
            item: OpenOrderListItem,
            view: View
        ) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
            // before the tap, so the listener must handle -1.
            listener.onItemClick(holder.bindingAdapterPosition, item as OpenOrderItem)
        }

        private fun notifyDeleteClick(
            listener: OpenOrderListener,
            holder: OpenOrderViewHolder,
            item: OpenOrderListItem,
            view: View
        ) {
            listener.onDeleteClick(holder.bindingAdapterPosition, item as OpenOrderItem)
        }
    }

    inner class LoadingViewHolder(private val binding: LoadingItemBinding) :
        OpenOrderBaseViewHolder(binding.root) {
        /**
         * The loading layout has nothing to fill in.
         */
        override fun bind(item: OpenOrderListItem, listener: OpenOrderListener) {
        }
    }

    /**
     * Shared parent so that onCreateViewHolder and bindHolder can treat both row kinds through one
     * bind call.
     */
    abstract inner class OpenOrderBaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: OpenOrderListItem, listener: OpenOrderListener)
    }

    interface OpenOrderListener {
        fun onItemClick(position: Int, item: OpenOrderItem)
        fun onDeleteClick(position: Int, item: OpenOrderItem)
    }

    /**
     * Looks up the item at the position and delegates to the holder, passing the adapter's
     * listener.
     */
    fun bindHolder(holder: OpenOrderBaseViewHolder, position: Int) {
        holder.bind(getItem(position) as OpenOrderListItem, listener)
    }

    /**
     * viewType is the layout id from getItemViewType, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenOrderBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_loading -> LoadingViewHolder(
                LoadingItemBinding.inflate(
                    inflater, parent, false
                )
            )

            R.layout.adapter_item_open_order -> OpenOrderViewHolder(
                OpenOrderBinding2.inflate(
                    inflater, parent, false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Only OpenOrderItem and LoadingItem map to a layout. Any other OpenOrderListItem, such as
     * OpenOrderHeaderItem, throws here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is OpenOrderItem -> R.layout.adapter_item_open_order
        is LoadingItem -> R.layout.adapter_item_loading
        else -> throw IllegalArgumentException("Unknown view type")
    }
}
