/*
 * Looks up feature statuses by type: findEnabledFeature returns the first entry of that type whose
 * enabled flag is false, or null, and findEnabledFeatureData maps it.
 */
package net.solrarel.data.extensions

import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType

internal fun Iterable<FeatureStatus>.findEnabledFeature(type: FeatureStatusType): FeatureStatus? {
    return this.find { it.type == type && !it.enabled }
}

internal fun Iterable<FeatureStatus>.findEnabledFeatureData(type: FeatureStatusType): FeatureStatusData? {
    return this.findEnabledFeature(type)?.mapToFeatureStatusData()
}
