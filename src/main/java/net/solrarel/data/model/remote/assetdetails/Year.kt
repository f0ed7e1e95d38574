/*
 * Holds one period's percent change and price rows, read from JSON by Gson.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.RawValue

@kotlinx.parcelize.Parcelize
data class Year(
    @SerializedName("percent_change")
    val percentChange: Double,
    @SerializedName("prices")
    val prices: List<List<@RawValue Any>>,
) : Parcelable
