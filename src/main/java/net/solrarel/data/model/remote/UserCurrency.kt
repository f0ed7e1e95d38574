/*
 * Holds a currency's ISO code and name, which Gson fills from the isoCode and currency keys. It
 * flattens them into a Parcel as two strings, and CREATOR reads them back in that order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserCurrency(
    @SerializedName("isoCode")
    val isoCode: String,
    @SerializedName("currency")
    val currency: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(isoCode)
            writeString(currency)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserCurrency> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Reads in write order, isoCode first. The !! makes a missing string throw instead of
            // building a half-empty object.
            UserCurrency(readString()!!, readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<UserCurrency>(size)
    }
}
