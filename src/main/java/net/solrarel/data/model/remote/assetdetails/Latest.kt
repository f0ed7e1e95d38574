/*
 * Holds the latest price as a string together with its PercentChange. It parcels the PercentChange
 * first, through that object's own writeToParcel, and then the price, and it reads them back in
 * that order.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Latest(
    @SerializedName("percent_change")
    val percentChange: PercentChange,
    @SerializedName("price")
    val price: String
) : Parcelable {
    /**
     * The price string is read from wherever PercentChange's creator stops, so that creator has to
     * consume exactly what its writeToParcel produced.
     */
    constructor(parcel: Parcel) : this(
        PercentChange.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        percentChange.writeToParcel(parcel, flags)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Latest> {
        override fun createFromParcel(parcel: Parcel): Latest {
            return Latest(parcel)
        }

        override fun newArray(size: Int): Array<Latest?> {
            return arrayOfNulls(size)
        }
    }
}
