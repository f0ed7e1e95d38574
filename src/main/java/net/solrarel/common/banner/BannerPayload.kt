/*
 * Carries a banner's text and call-to-action fields between components. It is Parcelable through
 * @Parcelize, and for Gson both link fields are read and written through the JsonHexEncode
 * adapter.
 */
package net.solrarel.common.banner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.common.util.JsonHexEncode
import net.solrarel.data.model.remote.Banner
import com.google.gson.annotations.JsonAdapter

@Parcelize
data class BannerPayload(
    val title: String,
    val message: String,
    val ctaTitle: String?,
    @JsonAdapter(JsonHexEncode::class) val ctaLink: String?,
    @JsonAdapter(JsonHexEncode::class) val ctaApiLink: String?,
    val variant: String
) : Parcelable {
    companion object {
        /**
         * Copies each Banner field unchanged; the nullable CTA fields stay null when the Banner
         * has none.
         */
        fun fromBanner(banner: Banner) = BannerPayload(
            title = banner.title,
            message = banner.message,
            ctaTitle = banner.ctaTitle,
            ctaLink = banner.ctaLink,
            ctaApiLink = banner.ctaApiLink,
            variant = banner.variant,
        )
    }
}
