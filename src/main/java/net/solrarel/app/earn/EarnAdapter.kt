/*
 * Renders a list of EarnItem values in a RecyclerView as three row kinds: header, available and
 * active. getItemViewType maps each item's class to a constant from EarnItemDiff, and
 * onCreateViewHolder inflates the binding that matches that constant. onBindViewHolder then hands
 * the item to the holder's bind, which casts it to the expected subtype. These three steps must
 * stay in agreement, because an unlisted subtype or constant throws IllegalArgumentException. Row
 * taps on available and active rows go to the EarnItemListener given to the constructor; header
 * rows set no click listener.
 */
package net.solrarel.app.earn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EarnActiveItemBinding
import app.databinding.EarnAvailableItemBinding
import app.databinding.HeaderItemBinding
import app.common.ImageLoader
import net.solrarel.app.earn.EarnItemDiff.Companion.EARN_ACTIVE_ITEM
import net.solrarel.app.earn.EarnItemDiff.Companion.EARN_AVAILABLE_ITEM
import net.solrarel.app.earn.EarnItemDiff.Companion.HEADER_ITEM
import net.solrarel.common.earn.EarnActiveItem
import net.solrarel.common.earn.EarnAvailableItem
import net.solrarel.common.earn.EarnHeaderItem
import net.solrarel.common.earn.EarnItem

/**
 * submitList updates are diffed with EarnItemDiff.diffCallback. Rows are therefore matched by kind
 * and name, and rebound when their contents differ.
 */
class EarnAdapter(private val listener: EarnItemListener) :
    ListAdapter<EarnItem, EarnAdapter.EarnViewHolder>(EarnItemDiff.diffCallback) {

    /**
     * Each callback receives the item of the tapped row, already typed as its subtype.
     */
    interface EarnItemListener {
        fun onActiveItemClicked(item: EarnActiveItem)
        fun onAvailableItemClicked(item: EarnAvailableItem)
    }

    /**
     * This common base lets onBindViewHolder call bind without knowing which row kind it holds.
     */
    abstract inner class EarnViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: EarnItem, listener: EarnItemListener)
    }

    inner class ActiveItemViewHolder(private val binding: EarnActiveItemBinding) : EarnViewHolder(binding.root) {
        override fun bind(item: EarnItem, listener: EarnItemListener) =
            with(binding) {
                root.contentDescription = "earn_asset_group"
                ivCurrency.contentDescription = "asset_icon_image"
                tvName.contentDescription = "asset_name_label"
                tvEarnType.contentDescription = "asset_earn_type_label"
                tvApy.contentDescription = "asset_apy_label"
                tvAmount.contentDescription = "asset_amount_label"

                // The cast holds only because getItemViewType chose this holder for an
                // EarnActiveItem; a mismatch throws ClassCastException. After the cast, item is
                // smart-cast for the rest of the block.
                item as EarnActiveItem

                tvName.text = item.name
                tvApy.text = item.apy
                tvAmount.text = item.amount
                tvEarnType.text = item.typeLabel
                ImageLoader.loadImage(item.iconUrl, ivCurrency)
                // A fresh listener is set on every bind, so a recycled row reports the item it
                // currently shows, not the item it showed before.
                root.setOnClickListener {
                    listener.onActiveItemClicked(item)
                }
            }
    }

    inner class AvailableItemViewHolder(private val binding: EarnAvailableItemBinding) :
        EarnViewHolder(binding.root) {
        override fun bind(item: EarnItem, listener: EarnItemListener) =
            with(binding) {
                root.contentDescription = "earn_asset_group"
                ivCurrency.contentDescription = "asset_icon_image"
                tvName.contentDescription = "asset_name_label"
                tvEarnType.contentDescription = "asset_earn_type_label"
                tvApy.contentDescription = "asset_apy_label"
                // Unlike the active row, this row shows an APY type label instead of an amount.
                tvApyType.contentDescription = "asset_apy_type_label"

                // The cast relies on getItemViewType having returned EARN_AVAILABLE_ITEM for this
                // position.
                item as EarnAvailableItem

                tvName.text = item.name
                tvApy.text = item.apy
                tvApyType.text = item.apyType
                tvEarnType.text = item.typeLabel
                ImageLoader.loadImage(item.iconUrl, ivCurrency)
                root.setOnClickListener {
                    listener.onAvailableItemClicked(item)
                }
            }
    }

    inner class HeaderItemViewHolder(private val binding: HeaderItemBinding) : EarnViewHolder(binding.root) {
        override fun bind(item: EarnItem, listener: EarnItemListener) =
            with(binding) {
                // Header rows bind only their two titles, with no content descriptions and no
                // click handling.
                item as EarnHeaderItem
                tvLeft.text = item.leftTitle
                tvRight.text = item.rightTitle
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarnViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // For example, an EarnAvailableItem gets view type 1 from getItemViewType, lands on
        // EARN_AVAILABLE_ITEM here, and gets an AvailableItemViewHolder.
        return when (viewType) {
            HEADER_ITEM -> {
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = HeaderItemBinding.inflate(inflater, parent, false)
                HeaderItemViewHolder(binding)
            }

            EARN_AVAILABLE_ITEM -> {
                val binding = EarnAvailableItemBinding.inflate(inflater, parent, false)
                AvailableItemViewHolder(binding)
            }

            EARN_ACTIVE_ITEM -> {
                val binding = EarnActiveItemBinding.inflate(inflater, parent, false)
                ActiveItemViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each EarnItem subtype must be listed here; any other subtype throws instead of falling
        // back.
        return when (getItem(position)) {
            is EarnHeaderItem -> HEADER_ITEM
            is EarnAvailableItem -> EARN_AVAILABLE_ITEM
            is EarnActiveItem -> EARN_ACTIVE_ITEM
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: EarnViewHolder, position: Int) {
        // The adapter's own listener is passed on every bind, so each holder uses the same
        // callback.
        val item = getItem(position)
        holder.bind(item, listener)
    }
}
