package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a single EntityAffiliation under data, not a list.
 */
data class EntityAffiliationWrapper(
    @c_2("data")
    val data: EntityAffiliation
)
