package net.solrarel.data.model.remote.featurestatus

import com.google.gson.annotations.SerializedName as c_2

/**
 * Top-level holder for the status list, which is declared non-null.
 */
data class FeatureStatusWrapper(
    @c_2("data")
    val data: List<FeatureStatus>
)
