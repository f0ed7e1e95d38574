/*
 * Holds one prompt entry parsed by Gson from the prompts array of the overview JSON.
 */
package net.solrarel.data.model.remote.tradewin

import com.google.gson.annotations.SerializedName

/**
 * Uses the same field keys as Campaign, with no dates or ticket fields.
 */
data class Prompt(
    @SerializedName("description")
    val description: String,
    @SerializedName("excerpt")
    val excerpt: String,
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("name")
    val name: String,
)
