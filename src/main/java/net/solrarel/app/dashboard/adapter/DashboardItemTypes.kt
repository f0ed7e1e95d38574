/*
 * Holds the numeric view types the banner adapter switches on, plus the diff callback that decides
 * how banner list updates are animated.
 */
package net.solrarel.app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil

abstract class DashboardItemTypes {

    companion object {
        /**
         * These values are only compared against each other in the banner adapter's two when
         * blocks, so each must stay distinct.
         */
        const val GET_VERIFIED_ITEM = 1
        const val PENDING_VERIFICATION_ITEM = 2
        const val SETUP_TWO_FACTOR_AUTH_ITEM = 3
        const val PROMPT_ITEM = 4

        val bannersDiff: DiffUtil.ItemCallback<BannerItem> = object : DiffUtil.ItemCallback<BannerItem>() {
            // The three fixed banner kinds match any other item of the same kind. Two PromptItems
            // match only when their banners share a tag, and mixed kinds never match.
            override fun areItemsTheSame(firstItem: BannerItem, secondItem: BannerItem): Boolean {
                return when {
                    firstItem is GetVerifiedItem && secondItem is GetVerifiedItem -> true
                    firstItem is PendingVerificationItem && secondItem is PendingVerificationItem -> true
                    firstItem is SetTwoFaItem && secondItem is SetTwoFaItem -> true
                    firstItem is PromptItem && secondItem is PromptItem ->
                        firstItem.banner.tag == secondItem.banner.tag

                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem): Boolean {
                // This uses BannerItem equality, so a prompt with the same tag but changed content
                // is reported as changed and rebound.
                return oldItem == newItem
            }
        }
    }
}
