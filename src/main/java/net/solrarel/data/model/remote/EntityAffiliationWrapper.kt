/*
 * Gson envelope whose data key holds one entity affiliation.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class EntityAffiliationWrapper(
    @SerializedName("data")
    val data: EntityAffiliation
)
