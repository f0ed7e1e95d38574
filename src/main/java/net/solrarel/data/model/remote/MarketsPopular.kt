/*
 * Popular-markets payload holding newly listed asset names and most viewed assets, the latter
 * reduced to plain names.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class MarketsPopular(
    @SerializedName("lastListed")
    val newlyListed: List<String>,
    @SerializedName("mostViewed")
    private val _popularAssets: List<PopularAsset>
) : Parcelable {
    /**
     * Rebuilt on every access by mapping each PopularAsset to its asset, keeping the order.
     */
    val popularAssets: List<String>
        get() = _popularAssets.map { it.asset }
}
