package net.solrarel.data.model.remote.withdrawal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2

@SuppressLint("ParcelCreator")
data class RetailInfo(
    @field:c_2("city")
    val city: String?,
    @field:c_2("country")
    val country: String?,
    @field:c_2("dateOfBirth")
    val dateOfBirth: String?,
    @field:c_2("firstName")
    val firstName: String?,
    @field:c_2("lastName")
    val lastName: String?,
    @field:c_2("streetAndHouseNumber")
    val streetAndHouseNumber: String?,
    @field:c_2("zip")
    val zip: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All seven fields are written by position, with no names or count. Adding or reordering a
     * field means changing createFromParcel identically.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(dateOfBirth)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(streetAndHouseNumber)
        dest.writeString(zip)
    }

    companion object CREATOR : Parcelable.Creator<RetailInfo> {
        /**
         * Reads must follow writeToParcel exactly: city, country, dateOfBirth, firstName,
         * lastName, streetAndHouseNumber, zip.
         */
        override fun createFromParcel(parcel: Parcel): RetailInfo {
            return RetailInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<RetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
