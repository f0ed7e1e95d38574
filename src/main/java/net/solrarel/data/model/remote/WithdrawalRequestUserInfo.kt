/*
 * Holds the user's name and address for a withdrawal, with the JSON keys name1 and name2 mapped to
 * firstName and lastName. It is parcelled field by field, and Creator reads the fields back in the
 * order they were written. countryName turns the stored country code into a readable name.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

@SuppressLint("ParcelCreator")
data class WithdrawalRequestUserInfo(
    @SerializedName("cityAndPostalCode") val cityAndPostalCode: String,
    @SerializedName("country") val country: String,
    @SerializedName("street") val street: String,
    @SerializedName("name2") val lastName: String?,
    @SerializedName("name1") val firstName: String
) : Parcelable {

    /**
     * Computed on each access from the default locale, so with an English locale the country "DE"
     * reads as "Germany".
     */
    val countryName: String
        get() {
            val locale = Locale("", country)
            return locale.displayCountry
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityAndPostalCode)
        parcel.writeString(country)
        parcel.writeString(street)
        // lastName is the only nullable field, and it is read back without the non-null assertion
        // used for the others.
        parcel.writeString(lastName)
        parcel.writeString(firstName)
    }

    class Creator : Parcelable.Creator<WithdrawalRequestUserInfo> {
        /**
         * The order here must match writeToParcel: city and postal code, country, street, last
         * name, first name.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalRequestUserInfo(
            cityAndPostalCode = parcel.readString()!!,
            country = parcel.readString()!!,
            street = parcel.readString()!!,
            lastName = parcel.readString(),
            firstName = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WithdrawalRequestUserInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalRequestUserInfo> = Creator()
    }
}
