package net.solrarel.app.main

import net.solrarel.app.featureblocked.FeatureBlockedPayload

/**
 * Opens the feature-blocked screen for a disabled feature.
 */
data class ShowFeatureBlocked(
    val payload: FeatureBlockedPayload
) : MainAction()
