/*
 * Feeds the dashboard's open orders section by rendering OpenOrderListItem entries as a section
 * header, swipeable order rows or spacer rows. Updates are diffed with the short open-orders diff
 * callback. getItemViewType turns each item class into a layout id, onCreateViewHolder uses that
 * id to pick the holder, and onBindViewHolder passes the item and the single listener to that
 * holder. Order rows record their swipe menu state in the adapter's swipeStates map by order id
 * and restore it on each bind, so the state follows the order rather than the reused view.
 */
package net.solrarel.app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardSectionHeaderBinding
import app.databinding.OpenOrderBinding2
import app.databinding.SpaceItemBinding
import net.solrarel.app.R
import net.solrarel.app.trade.openorders.adapter.OpenOrderHeaderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderListItem
import net.solrarel.app.trade.openorders.adapter.OpenOrderSpaceItem
import net.solrarel.common.extensions.setImageTint
import swipe.SwipeCallback
import app.util.ViewVisibility

class OpenOrdersAdapter(
    private val listener: OpenOrdersListener
) : ListAdapter<OpenOrderListItem, OpenOrdersAdapter.BaseOpenOrdersHolder>(OpenOrdersDiffCallback.getOpenOrdersShortDiff()) {

    /**
     * Position arguments are read from bindingAdapterPosition when the click happens.
     */
    interface OpenOrdersListener {
        fun onShowAllClicked()
        fun onOrderClicked(position: Int, item: OpenOrderItem)
        fun onDeleteClicked(position: Int, item: OpenOrderItem)
    }

    /**
     * Inner so that holders can reach the adapter's swipeStates; view is kept as a property so
     * OrderHolder can take its context.
     */
    abstract inner class BaseOpenOrdersHolder(val view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: OpenOrderListItem, listener: OpenOrdersListener)
    }

    inner class OrderHolder(private val binding: OpenOrderBinding2) : BaseOpenOrdersHolder(binding.root) {

        /**
         * Stores the open state reported by the swipe container under the order id of the item
         * from the current bind.
         */
        inner class SwipeStateListener(private val item: OpenOrderListItem) : SwipeCallback {
            override fun onSwipeChanged(isOpened: Boolean) {
                val item = item as OpenOrderItem
                swipeStates[item.id] = isOpened
            }
        }

        /**
         * The cast is unchecked; getItemViewType sends only OpenOrderItem to this holder.
         */
        override fun bind(item: OpenOrderListItem, listener: OpenOrdersListener) {
            val item = item as OpenOrderItem

            binding.run {
                bDeleteAction.contentDescription = "delete_button"
                root.contentDescription = "dashboard_open_order_group"
                ivType.contentDescription = "open_order_type_image"
                tvType.contentDescription = "open_order_type_label"
                tvAmount.contentDescription = "open_order_amount_label"
                tvExecutedPrice.contentDescription = "open_order_executed_price_label"
                tvValue.contentDescription = "open_order_value_label"
            }

            val context = view.context
            binding.swipeContainer.setOnSwipeListener(SwipeStateListener(item))
            binding.swipeContainer.setOnClickListener {
                listener.onOrderClicked(bindingAdapterPosition, item)
            }
            binding.tvType.text = item.typeText
            binding.tvAmount.text = item.amountText
            binding.tvValue.text = item.priceText
            binding.ivType.setImageResource(item.icon)
            // item.color is a color resource id, resolved against the row's context before it
            // tints the icon.
            binding.ivType.setImageTint(
                context.getColor(
                    item.color
                )
            )
            binding.ivType.setBackgroundResource(item.iconBackground)
            // Notifies the listener without touching swipeStates, so the stored open state stays
            // until the swipe container reports a change.
            binding.bDeleteAction.setOnClickListener {
                listener.onDeleteClicked(bindingAdapterPosition, item)
            }
            binding.tvExecutedPrice.text = item.executionPriceText
            // Restored last; a missing id counts as closed, so a recycled holder does not keep the
            // previous order's open menu.
            binding.swipeContainer.setMenuOpened(
                swipeStates[item.id] ?: false
            )
        }
    }

    /**
     * The show-all text, count and arrow all follow item.showAction for visibility, while the
     * click listener on bgShowAll is set either way.
     */
    inner class SectionHeaderHolder(private val binding: DashboardSectionHeaderBinding) : BaseOpenOrdersHolder(binding.root) {
        override fun bind(item: OpenOrderListItem, listener: OpenOrdersListener) {
            val item = item as OpenOrderHeaderItem
            binding.run {
                tvTitle.contentDescription = "dashboard_open_orders_label"
                tvShowAll.contentDescription = "open_orders_show_all_label"
                tvOpenOrdersCount.contentDescription = "open_orders_number_label"

                tvTitle.text = item.title
                tvShowAll.text = item.action
                bgShowAll.setOnClickListener { listener.onShowAllClicked() }
                ViewVisibility.setVisible(tvShowAll, item.showAction)
                ViewVisibility.setVisible(tvOpenOrdersCount, item.showAction)
                ViewVisibility.setVisible(ivArrow, item.showAction)
                tvOpenOrdersCount.text = item.openOrdersLabel
            }
        }
    }

    /**
     * Spacer row with nothing to bind.
     */
    inner class OpenOrdersSpaceHolder(binding: SpaceItemBinding) : BaseOpenOrdersHolder(binding.root) {
        override fun bind(item: OpenOrderListItem, listener: OpenOrdersListener) {
        }
    }

    // Swipe menu open state per order id, restored when a holder is rebound
    private val swipeStates: HashMap<String, Boolean> = HashMap()

    /**
     * Each viewType is a layout id from getItemViewType; an id with no branch here throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseOpenOrdersHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_dashboard_section_header -> {
                val binding = DashboardSectionHeaderBinding.inflate(inflater, parent, false)
                SectionHeaderHolder(binding)
            }
            R.layout.adapter_item_open_order -> {
                val binding = OpenOrderBinding2.inflate(inflater, parent, false)
                OrderHolder(binding)
            }
            R.layout.adapter_item_space -> {
                val binding = SpaceItemBinding.inflate(inflater, parent, false)
                OpenOrdersSpaceHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Any list item class other than the three handled here throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is OpenOrderHeaderItem -> R.layout.adapter_item_dashboard_section_header
        is OpenOrderItem -> R.layout.adapter_item_open_order
        is OpenOrderSpaceItem -> R.layout.adapter_item_space
        else -> throw IllegalArgumentException("Unknown view type")
    }

    override fun onBindViewHolder(holder: BaseOpenOrdersHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }
}
