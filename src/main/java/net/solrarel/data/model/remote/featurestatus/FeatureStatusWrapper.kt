/*
 * Top-level JSON response whose data array holds the feature statuses.
 */
package net.solrarel.data.model.remote.featurestatus

import com.google.gson.annotations.SerializedName

data class FeatureStatusWrapper(
    @SerializedName("data")
    val data: List<FeatureStatus>
)
