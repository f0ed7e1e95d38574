package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Carries nothing but the category list; callers read data directly.
 */
data class CurrencyCategoryWrapper(
    @c_2("data")
    val data: List<CurrencyCategory>
)
