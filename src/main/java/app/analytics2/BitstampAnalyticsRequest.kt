/*
 * Serializable analytics event payload: event and product are required, while interaction id,
 * property list and source default to null when omitted.
 */
package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("net.solrarel.mobile.data.models.analytics.BitstampAnalyticsRequest")
data class BitstampAnalyticsRequest(
    val userInteractionId: String? = null,
    var event: String,
    val product: BitstampAnalyticsProduct,
    val properties: List<BitstampAnalyticsProperty>? = null,
    var source: String? = null
)
