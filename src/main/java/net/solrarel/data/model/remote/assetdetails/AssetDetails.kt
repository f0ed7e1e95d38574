package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class AssetDetails(
    @c_2("marketStats") val marketStats: MarketStats,
    @c_2("about") val about: String? = null,
    @c_2("categories") val categories: List<String>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // marketStats is written first, so its reader must consume exactly these bytes before
        // about is read.
        marketStats.writeToParcel(out, flags)
        // about may be null; writeString and readString carry the null through.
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
