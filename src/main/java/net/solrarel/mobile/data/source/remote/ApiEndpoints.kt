/*
 * Holds the base URL and API path constants, building the analytics path once at class load by
 * joining the internal prefix with its suffix.
 */
package net.solrarel.mobile.data.source.remote

internal abstract class ApiEndpoints {

    companion object {
        const val baseUrl = "https://www.exchange.example"

        const val currencies = "/api/mobile/v1/currencies"

        private const val apiMobile = "api/mobile/internal"

        // Get the full path: "api/mobile/internal/track/interaction/"
        val analytics = InternalPath("/track/interaction/").fullPath
    }

    private class InternalPath(private val path: String) {
        /**
         * Joins the two strings without adding a separator, so each suffix must begin with a
         * slash.
         */
        val fullPath: String get() = apiMobile + path
    }
}
