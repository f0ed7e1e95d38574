/*
 * Pairs an ISO code with a country name, parsed from JSON and parcelled as two strings in field
 * order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserCountry(
    @SerializedName("isoCode") val isoCode: String,
    @SerializedName("country") val country: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isoCode)
        parcel.writeString(country)
    }

    @Suppress("unused", "PropertyName")
    companion object {

        /**
         * Both reads use !!, so a null isoCode or country in the parcel makes createFromParcel
         * throw a NullPointerException. The read order must match writeToParcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<UserCountry> {
            override fun createFromParcel(parcel: Parcel) = UserCountry(
                isoCode = parcel.readString()!!,
                country = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UserCountry?> = arrayOfNulls(size)
        }
    }
}
