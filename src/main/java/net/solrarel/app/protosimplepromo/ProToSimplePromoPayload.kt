/*
 * Carries the promo's end date and an optional test user to the screen as JSON.
 */
package net.solrarel.app.protosimplepromo

import app.navigation2.JsonModel
import app.user.TestUser

data class ProToSimplePromoPayload(
    val testUser: TestUser?,
    val endDate: String,
) : JsonModel() {
    companion object {
        const val payloadKey: String = "pro_to_simple_promo_payload"
    }
}
