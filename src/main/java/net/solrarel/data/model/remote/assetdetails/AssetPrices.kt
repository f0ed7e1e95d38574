/*
 * Holds the AssetPrice entries for one time range. It writes them to a Parcel as a count followed
 * by each entry, and the Parcel constructor rebuilds the list from that same layout.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetPrices(
    @SerializedName("prices")
    val prices: List<AssetPrice>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<AssetPrice>().apply {
            // The count comes from the writeInt in writeToParcel. A prefix of 3 reads three
            // entries back to back, and a prefix of 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(AssetPrice.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(prices.size)
        prices.forEach { assetPrice ->
            assetPrice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetPrices> {
        override fun createFromParcel(parcel: Parcel): AssetPrices {
            return AssetPrices(parcel)
        }

        override fun newArray(size: Int): Array<AssetPrices?> {
            return arrayOfNulls(size)
        }
    }
}
