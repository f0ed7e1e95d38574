/*
 * Holds market stats, an optional about text and category names from Gson, and parcels them in
 * that order: the nested MarketStats layout, a nullable string, then a string list.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetDetails(
    @SerializedName("marketStats") val marketStats: MarketStats,
    @SerializedName("about") val about: String? = null,
    @SerializedName("categories") val categories: List<String>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        marketStats.writeToParcel(out, flags)
        writeString(about)
        writeStringList(categories)
    }

    companion object CREATOR : Parcelable.Creator<AssetDetails> {
        override fun createFromParcel(inParcel: Parcel) = AssetDetails(
            marketStats = MarketStats.CREATOR.createFromParcel(inParcel),
            about = inParcel.readString(),
            categories = inParcel.createStringArrayList()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<AssetDetails?>(size)
    }
}
