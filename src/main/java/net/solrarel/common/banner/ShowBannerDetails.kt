/*
 * Holds a banner's title and URL as a BannerDefaults subtype.
 */
package net.solrarel.common.banner

data class ShowBannerDetails(val title: String, val url: String) : BannerDefaults()
