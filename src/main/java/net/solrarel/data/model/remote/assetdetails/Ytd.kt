/*
 * Has the same fields as Year: a percent change and untyped price rows, parsed by Gson and
 * parcelable.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Ytd(
    @SerializedName("percent_change")
    val percentChange: Double,
    @SerializedName("prices")
    val prices: List<List<@RawValue Any>>
) : Parcelable
