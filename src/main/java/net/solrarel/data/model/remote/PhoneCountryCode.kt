/*
 * Represents a country with its dialling code and country code, built by Gson and passable through
 * a Parcel as three strings.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class PhoneCountryCode(
    @SerializedName("country") val country: String,
    @SerializedName("code") private val _code: String,
    @SerializedName("countryCode") val countryCode: String
) : Parcelable {
    val phoneCode: String get() = "+$_code"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(_code)
        parcel.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneCountryCode> {
            // The non-null assertions throw if a string is missing; a parcel written by
            // writeToParcel always holds three strings, since all fields are non-null.
            override fun createFromParcel(source: Parcel) = with(source) {
                PhoneCountryCode(
                    country = readString()!!,
                    _code = readString()!!,
                    countryCode = readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PhoneCountryCode?>(size)
        }
    }
}
