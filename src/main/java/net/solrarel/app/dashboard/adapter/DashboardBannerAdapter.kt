/*
 * Shows the dashboard's account banners as a ListAdapter, so list updates are diffed with
 * DashboardItemTypes.bannersDiff. getItemViewType turns each BannerItem subclass into a numeric
 * view type, onCreateViewHolder turns that number back into a matching holder, and
 * onBindViewHolder asks the holder to fill itself. All four holders inflate the same
 * ItemBannerBinding layout. Three of them show fixed string resources and ignore the item's data.
 * The prompt holder reads its text, icon and dismiss flag from the item's banner. The single
 * listener given to the adapter is handed to every holder on each bind.
 */
package net.solrarel.app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBannerBinding
import net.solrarel.app.R
import net.solrarel.app.onboarding.banner.BannerTypeIcon
import app.util.ViewVisibility

/**
 * The listener is kept for the adapter's lifetime and passed into every bind call, so holders
 * never store it themselves.
 */
class DashboardBannerAdapter(
    private val listener: BannerAdapter.BannerListener,
) : ListAdapter<BannerItem, DashboardBannerAdapter.BannerViewHolder>(DashboardItemTypes.bannersDiff) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is always a value produced by getItemViewType below, so the two when blocks
        // must stay in step. A type present in one but not the other throws here or there. Each
        // layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
        return when (viewType) {
            DashboardItemTypes.GET_VERIFIED_ITEM -> {
                ActivateAccountViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
            }

            DashboardItemTypes.PENDING_VERIFICATION_ITEM -> {
                PendingAccountViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
            }

            DashboardItemTypes.SETUP_TWO_FACTOR_AUTH_ITEM -> {
                NotSecureBannerViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
            }

            DashboardItemTypes.PROMPT_ITEM -> {
                DismissibleBannerViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * For example, a PromptItem at position 0 yields PROMPT_ITEM (4), which onCreateViewHolder
     * turns into a DismissibleBannerViewHolder. Any BannerItem subtype not listed falls to the
     * else branch and throws.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is GetVerifiedItem -> DashboardItemTypes.GET_VERIFIED_ITEM
        is PendingVerificationItem -> DashboardItemTypes.PENDING_VERIFICATION_ITEM
        is SetTwoFaItem -> DashboardItemTypes.SETUP_TWO_FACTOR_AUTH_ITEM
        is PromptItem -> DashboardItemTypes.PROMPT_ITEM
        else -> throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        bindBannerItem(holder, position)
    }

    private fun bindBannerItem(holder: BannerViewHolder, position: Int) {
        // getItem reads the list last submitted to the ListAdapter.
        val bannerItem = getItem(position)
        holder.bind(bannerItem, listener)
    }

    /**
     * Each subclass decides which parts of the item it uses. Several ignore it entirely.
     */
    abstract class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(item: BannerItem, listener: BannerAdapter.BannerListener)
    }

    inner class ActivateAccountViewHolder(
        private val binding: ItemBannerBinding
    ) : BannerViewHolder(binding.root) {

        /**
         * The item is not read. The title, subtitle and accessibility labels are fixed, and
         * tapping anywhere on the row calls onActivateAccountClick.
         */
        override fun bind(item: BannerItem, listener: BannerAdapter.BannerListener) {
            binding.root.contentDescription = "activate_your_account_banner"
            binding.tvTitle.contentDescription = "activate_your_account_banner_label"

            binding.tvTitle.text = itemView.context.getString(R.string.get_verified_activateaccount_title)
            binding.tvSubtitle.text = itemView.context.getString(R.string.get_verified_activateaccount_subtitle)
            itemView.setOnClickListener { listener.onActivateAccountClick() }
        }
    }

    inner class PendingAccountViewHolder(
        private val binding: ItemBannerBinding
    ) : BannerViewHolder(binding.root) {

        /**
         * Only the two texts are set from string resources, and neither the item nor the listener
         * is used.
         */
        override fun bind(item: BannerItem, listener: BannerAdapter.BannerListener) {
            binding.tvTitle.text = itemView.context.getString(R.string.get_verified_pendingaccount_title)
            binding.tvSubtitle.text = itemView.context.getString(R.string.get_verified_pendingaccount_subtitle)
        }
    }

    inner class DismissibleBannerViewHolder(
        private val binding: ItemBannerBinding
    ) : BannerViewHolder(binding.root) {

        override fun bind(item: BannerItem, listener: BannerAdapter.BannerListener) {
            // The cast holds because this holder is only created for PROMPT_ITEM, which
            // getItemViewType returns only for a PromptItem.
            val promptItem = item as PromptItem
            // The icon resource is picked by mapping the banner's variant through BannerTypeIcon.
            binding.ivIcon.setImageResource(BannerTypeIcon.fromVariant(promptItem.banner.variant).iconIdRes)
            binding.tvTitle.text = promptItem.banner.title
            binding.tvSubtitle.text = promptItem.banner.message
            // The dismiss icon's visibility follows banner.dismissible, so a non-dismissible
            // banner hides it even though its click listener is still attached below.
            ViewVisibility.setVisible(binding.ivDismiss, promptItem.banner.dismissible)
            // The dismiss icon and the whole row report the same banner object, but to different
            // listener methods.
            binding.ivDismiss.setOnClickListener { listener.onBannerDismissed(promptItem.banner) }
            itemView.setOnClickListener { listener.onBannerClick(promptItem.banner) }
        }
    }

    inner class NotSecureBannerViewHolder(
        private val binding: ItemBannerBinding
    ) : BannerViewHolder(binding.root) {

        /**
         * The item is ignored. The text and labels are fixed two-factor strings, and a row tap
         * calls onVerifyAccountClick.
         */
        override fun bind(item: BannerItem, listener: BannerAdapter.BannerListener) {
            binding.root.contentDescription = "not_secure_enough_banner"
            binding.tvTitle.contentDescription = "not_secure_enough_banner_label"

            binding.tvTitle.text = itemView.context.getString(R.string.get_verified_disabled_2fa_title)
            binding.tvSubtitle.text = itemView.context.getString(R.string.get_verified_disabled_2fa_subtitle)
            itemView.setOnClickListener { listener.onVerifyAccountClick() }
        }
    }
}
