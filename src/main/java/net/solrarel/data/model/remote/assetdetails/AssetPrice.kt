/*
 * Holds one price point, a price string that may be null and an integer timestamp, and parcels
 * them as a nullable string followed by an int.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetPrice(
    @SerializedName("price") val price: String?,
    @SerializedName("timestamp") val timestamp: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(price)
        writeInt(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<AssetPrice> {
        /**
         * Fields are read in write order; a null price round-trips as null.
         */
        override fun createFromParcel(inParcel: Parcel) = AssetPrice(
            price = inParcel.readString(),
            timestamp = inParcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<AssetPrice?>(size)
    }
}
