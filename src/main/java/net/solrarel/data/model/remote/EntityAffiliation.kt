/*
 * Gson model that holds the name of an affiliated entity from JSON.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class EntityAffiliation(
    @SerializedName("entity")
    val entity: String
)
