/*
 * Serializable name and value pair for an analytics property; both fields are mutable strings.
 */
package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("net.solrarel.mobile.data.models.analytics.BitstampAnalyticsProperty")
data class BitstampAnalyticsProperty(
    var name: String,
    var value: String,
)
