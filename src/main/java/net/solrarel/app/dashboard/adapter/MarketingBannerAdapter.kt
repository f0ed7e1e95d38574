/*
 * Shows a list of marketing cards built from a fixed list given at construction, since no method
 * here replaces it. getItemViewType maps each MarketingItem to the marketing layout id,
 * onCreateViewHolder inflates that layout, and the holder fills in title, subtitle, icon and card
 * colour from the item. Tapping the card passes the item to the listener.
 */
package net.solrarel.app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemMarketingBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat

/**
 * items is set only through the constructor, so showing new cards requires a new adapter.
 */
class MarketingBannerAdapter(
    private val listener: MarketingBannerListener,
    private var items: List<MarketingItemBase>,
) : RecyclerView.Adapter<MarketingBannerAdapter.MarketingViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MarketingViewHolder {
        // The marketing layout id is the only view type getItemViewType produces. Any other value
        // throws.
        return when (viewType) {
            R.layout.adapter_item_marketing -> {
                val binding = AdapterItemMarketingBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                MarketingBannerViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when has a single branch and no else, so it only compiles while MarketingItemBase
        // is sealed with MarketingItem as its only subclass.
        return when (items[position]) {
            is MarketingItem -> R.layout.adapter_item_marketing
        }
    }

    private fun bindItem(holder: MarketingViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    override fun onBindViewHolder(
        holder: MarketingViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }

    inner class MarketingBannerViewHolder(
        private val binding: AdapterItemMarketingBinding
    ) : MarketingViewHolder(binding.root) {

        /**
         * The content descriptions are set first. The cast to MarketingItem holds because only
         * that subclass maps to this holder's layout.
         */
        override fun bind(item: MarketingItemBase, listener: MarketingBannerListener) {
            setBannerContentDescription()

            val marketingItem = item as MarketingItem
            binding.tvMarketingTitle.text = marketingItem.title
            binding.tvMarketingSubtitle.text = marketingItem.subtitle
            // icon is used as a drawable resource id.
            binding.ivMarketingIcon.setImageResource(marketingItem.icon)
            // backgroundColor is a resource id, resolved through getColorCompat before it is
            // applied as the card's background.
            binding.lMarketingContainer.setCardBackgroundColor(
                itemView.context.getColorCompat(
                    marketingItem.backgroundColor
                )
            )

            // The click is attached to the card container rather than the row root, and reports
            // the whole MarketingItem.
            binding.lMarketingContainer.setOnClickListener { listener.onMarketingClicked(marketingItem) }
        }

        private fun setBannerContentDescription() {
            // These labels are fixed strings, identical for every card.
            binding.root.contentDescription = "banner_group"
            binding.tvMarketingTitle.contentDescription = "banner_title_label"
            binding.tvMarketingSubtitle.contentDescription = "banner_description_label"
            binding.ivMarketingIcon.contentDescription = "banner_image"
        }
    }

    abstract inner class MarketingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: MarketingItemBase, listener: MarketingBannerListener)
    }

    /**
     * Being a fun interface, the listener can be passed as a lambda.
     */
    fun interface MarketingBannerListener {
        fun onMarketingClicked(item: MarketingItem)
    }
}
