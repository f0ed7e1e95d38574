/*
 * Bank address details from JSON, with every field nullable, that can also travel between Android
 * components as a Parcelable. The five strings are written and read in one fixed order, so
 * changing only one side swaps fields after a round trip. countryName is not parceled. On each
 * access it builds a Locale from country alone, turning null into an empty region code, and
 * returns that region's name in the default locale's language.
 */
package net.solrarel.data.model.remote.bankaccount

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

@SuppressLint("ParcelCreator")
data class BankInfo(
    @SerializedName("cityAndPostalCode") val cityAndPostalCode: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("name2") val name2: String?,
    @SerializedName("name1") val name1: String?,
) : Parcelable {

    // Localized display name for the country code
    val countryName: String
        get() = Locale("", country ?: "").displayCountry

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityAndPostalCode)
        parcel.writeString(country)
        parcel.writeString(street)
        parcel.writeString(name2)
        parcel.writeString(name1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankInfo> {
        override fun createFromParcel(parcel: Parcel): BankInfo {
            // Reads follow the write order cityAndPostalCode, country, street, name2, name1, so
            // name2 comes before name1 here too.
            return BankInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BankInfo?> {
            return arrayOfNulls(size)
        }
    }


}
