/*
 * Gson model of a named group of asset codes with display text and an icon; EARN_CATEGORY_NAME
 * holds the category string "EARN".
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class CurrencyCategory(
    @SerializedName("assets")
    val assets: List<String>,
    @SerializedName("category")
    val category: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("icon")
    val icon: String
) {
    companion object {
        const val EARN_CATEGORY_NAME = "EARN"
    }
}
