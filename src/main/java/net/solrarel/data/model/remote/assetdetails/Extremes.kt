/*
 * Carries a max and a min as strings from JSON. They are parceled as two strings, max first, and
 * the Parcel constructor reads them back in the same order.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Extremes(
    @SerializedName("max")
    val max: String,
    @SerializedName("min")
    val min: String
): Parcelable {
    /**
     * readString is typed as nullable, so both values are asserted non-null. This holds because
     * writeToParcel only ever writes the non-null max and min.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(max)
        parcel.writeString(min)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Extremes> {
        override fun createFromParcel(parcel: Parcel): Extremes {
            return Extremes(parcel)
        }

        override fun newArray(size: Int): Array<Extremes?> {
            return arrayOfNulls(size)
        }
    }
}
