/*
 * Each constant holds the logo file-name suffix for one resolution.
 */
package net.solrarel.data.model.remote

enum class LogoSize(val size: String) {
    LARGE("@2x.png"),
    EXTRA_LARGE("@3x.png")
}
