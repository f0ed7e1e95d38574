/*
 * Banner UI state built by BannerViewModel.showBanner from a BannerPayload.
 */
package net.solrarel.common.banner

data class BannerState(
    val title: String,
    val subtitle: String,
    val hideCta: Boolean,
    val ctaLink: String?,
    val ctaText: String?,
    val ctaApiLink: String?,
    val variant: String,
)
