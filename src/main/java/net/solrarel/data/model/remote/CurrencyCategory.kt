package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only description may be null.
 */
data class CurrencyCategory(
    @c_2("assets")
    val assets: List<String>,
    @c_2("category")
    val category: String,
    @c_2("description")
    val description: String?,
    @c_2("displayName")
    val displayName: String,
    @c_2("icon")
    val icon: String
) {
    companion object {
        const val EARN_CATEGORY_NAME = "EARN"
    }
}
