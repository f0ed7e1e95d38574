/*
 * Shows a dashboard banner section in a RecyclerView, where each BannerItems entry becomes one row
 * holding a ViewPager2 of banners with a page indicator. The outer ListAdapter diffs rows with
 * DashboardDiffs.bannersSectionDiff. Each bound row hands its banner list to a fresh
 * DashboardBannerAdapter, along with the same BannerListener.
 */
package net.solrarel.app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.BannersItemBinding
import net.solrarel.data.model.remote.Banner
import app.util.ViewVisibility

class BannerAdapter(
    private val listener: BannerListener,
) : ListAdapter<DashboardCardItem, BannerAdapter.BannerViewHolder>(DashboardDiffs.bannersSectionDiff) {

    /**
     * Only BannerItems is accepted, and any other DashboardCardItem throws, so the list must hold
     * BannerItems alone.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is BannerItems -> DashboardDiffs.BANNERS_ITEM
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The literal 0 matches DashboardDiffs.BANNERS_ITEM, so both must change together or
            // every row throws here.
            0 -> BannersViewHolder(BannersItemBinding.inflate(layoutInflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    override fun submitList(list: List<DashboardCardItem>?) {
        super.submitList(list)
    }

    abstract class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: DashboardCardItem, listener: BannerListener)
    }

    class BannersViewHolder(
        private val binding: BannersItemBinding,
    ) : BannerViewHolder(binding.root) {

        // Page restored when the holder is bound again
        private var selectedPosition = 0

        // Callback registered by the last bind, removed before a new one is added
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        override fun bind(item: DashboardCardItem, listener: BannerListener) {
            item as BannerItems

            val bannerAdapter = DashboardBannerAdapter(listener)
            val viewPager = binding.bannersViewPager
            val pageIndicatorView = binding.bannersPageIndicatorView

            // Records the shown page so that a later bind of this holder reopens it, and moves the
            // indicator in step.
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    selectedPosition = position
                    pageIndicatorView.setSelection(position)
                }
            }

            // Unregistering the previous callback keeps rebinds from stacking several callbacks on
            // the same ViewPager2.
            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = callback
            viewPager.registerOnPageChangeCallback(callback)

            pageIndicatorView.setCount(item.banners.size)
            // With one banner or none, the indicator is hidden; with three banners it shows three
            // positions.
            ViewVisibility.setVisible(pageIndicatorView, item.banners.size > 1)

            viewPager.setAdapter(bannerAdapter)
            bannerAdapter.submitList(item.banners)

            // Reopens the saved page without animation; on a first bind this is page 0.
            viewPager.setCurrentItem(selectedPosition, false)
        }
    }

    /**
     * Callbacks passed down to DashboardBannerAdapter for banner taps, dismissals and the two
     * account prompts.
     */
    interface BannerListener {
        fun onBannerClick(banner: Banner)
        fun onBannerDismissed(banner: Banner)
        fun onActivateAccountClick()
        fun onVerifyAccountClick()
    }
}
