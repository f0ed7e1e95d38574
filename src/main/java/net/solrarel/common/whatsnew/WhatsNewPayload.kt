/*
 * Arguments for the what's-new screen, kept as JSON under payloadKey in saved state and parsed by
 * WhatsNewViewModel.
 */
package net.solrarel.common.whatsnew

import app.navigation2.JsonModel
import app.user.TestUser

data class WhatsNewPayload(
    val testUser: TestUser?,
) : JsonModel() {
    companion object {
        const val payloadKey = "whats_new_payload"
    }
}
