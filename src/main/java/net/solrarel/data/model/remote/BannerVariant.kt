/*
 * Lists the four banner variants, each with its lowercase string value.
 */
package net.solrarel.data.model.remote

enum class BannerVariant(val value: String) {
    INFO("info"),
    WARNING("warning"),
    SUCCESS("success"),
    ERROR("error")
}
