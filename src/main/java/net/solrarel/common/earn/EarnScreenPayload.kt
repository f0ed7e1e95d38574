/*
 * Navigation payload carrying the source screen, stored as JSON under payloadKey.
 */
package net.solrarel.common.earn

import app.navigation2.JsonModel

data class EarnScreenPayload(
    val source: String,
) : JsonModel() {
    companion object {
        internal const val payloadKey = "earn_screen_payload"
    }
}
