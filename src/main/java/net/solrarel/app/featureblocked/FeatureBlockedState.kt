/*
 * Holds the title, description and reason rows for a blocked feature.
 */
package net.solrarel.app.featureblocked

data class FeatureBlockedState(
    val title: String,
    val description: String,
    val items: List<FeatureBlockedItem>
)
