package app.analytics2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The product a BitstampAnalyticsRequest is sent for. No caller builds a request yet, so no
 * product is listed.
 */
@Serializable
@SerialName("net.solrarel.mobile.data.models.analytics.BitstampAnalyticsProduct")
enum class BitstampAnalyticsProduct
