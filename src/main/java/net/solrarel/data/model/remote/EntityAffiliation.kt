package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the entity string is kept, and it is non-null.
 */
data class EntityAffiliation(
    @c_2("entity")
    val entity: String
)
