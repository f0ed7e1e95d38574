/*
 * Describes a company entity's postal address, phone numbers and names. It is read from JSON
 * through Gson and passed between Android components as a Parcelable. writeToParcel writes the
 * eight fields as strings in declaration order, and the nested Creator reads them back in that
 * same order, so the two must always change together. Only addressAdditional may be null; every
 * other field is asserted non-null when read back.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Suppresses the lint check for a missing CREATOR field; the field is declared in the companion
 * object through the separate Creator class.
 */
@SuppressLint("ParcelCreator")
data class CompanyEntityInfo(
        @SerializedName("address")
        val address: String,
        @SerializedName("addressAdditional")
        val addressAdditional: String?,
        @SerializedName("city")
        val city: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("phoneNumber")
        val phoneNumber: String,
        @SerializedName("phoneNumberFormatted")
        val phoneNumberFormatted: String,
        @SerializedName("shortName")
        val shortName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyEntityInfo> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * This write order is the parcel layout. Inserting or moving a write without mirroring it in
     * createFromParcel shifts every later field into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // addressAdditional may be null; writeString records the null, so the matching readString
        // returns null at the same position.
        parcel.writeString(addressAdditional)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(phoneNumberFormatted)
        parcel.writeString(shortName)
    }

    class Creator : Parcelable.Creator<CompanyEntityInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each non-null field goes through !!, so a parcel holding null in one of those
            // positions throws NullPointerException here.
            CompanyEntityInfo(
                    address = readString()!!,
                    addressAdditional = readString(),
                    city = readString()!!,
                    country = readString()!!,
                    name = readString()!!,
                    phoneNumber = readString()!!,
                    phoneNumberFormatted = readString()!!,
                    shortName = readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CompanyEntityInfo>(size)
    }
}
