/*
 * Unwraps a JSON object whose "data" member holds the price history. The parcel work is left
 * entirely to AssetPriceHistory, so the wrapper adds no bytes of its own to the Parcel.
 */
package net.solrarel.data.model.remote.assetdetails

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class AssetPriceHistoryWrapper(
    @SerializedName("data")
    val assetPriceHistory: AssetPriceHistory
) : Parcelable {
    /**
     * Reads back exactly what writeToParcel below wrote, so the two methods have to change
     * together.
     */
    constructor(parcel: Parcel) : this(
        AssetPriceHistory.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        assetPriceHistory.writeToParcel(parcel, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetPriceHistoryWrapper> {
        override fun createFromParcel(parcel: Parcel): AssetPriceHistoryWrapper {
            return AssetPriceHistoryWrapper(parcel)
        }

        override fun newArray(size: Int): Array<AssetPriceHistoryWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
