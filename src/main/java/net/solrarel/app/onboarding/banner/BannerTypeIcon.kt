/*
 * Maps a banner variant string to the drawable shown with that banner by comparing it against each
 * BannerVariant value.
 */
package net.solrarel.app.onboarding.banner

import androidx.annotation.DrawableRes
import net.solrarel.app.R
import net.solrarel.data.model.remote.BannerVariant

data class BannerTypeIcon(@DrawableRes val iconIdRes: Int) {
    companion object {
        /**
         * Any string that matches no known variant, including an empty one, falls back to the
         * warning icon, the same as WARNING.
         */
        fun fromVariant(variant: String) = when (variant) {
            BannerVariant.INFO.value -> BannerTypeIcon(R.drawable.ic_banner_info)
            BannerVariant.SUCCESS.value -> BannerTypeIcon(R.drawable.ic_banner_success)
            BannerVariant.ERROR.value -> BannerTypeIcon(R.drawable.ic_banner_error)
            BannerVariant.WARNING.value -> BannerTypeIcon(R.drawable.ic_banner_warning)
            else -> BannerTypeIcon(R.drawable.ic_banner_warning)
        }
    }
}
