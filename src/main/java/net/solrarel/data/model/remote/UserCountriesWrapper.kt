/*
 * Carries the list of countries received under the JSON key data, exposed as countries. It is
 * parcelled as a size prefix followed by each UserCountry in list order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserCountriesWrapper(
    @SerializedName("data") val countries: List<UserCountry>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countries.size)
        countries.forEach { it.writeToParcel(parcel, flags) }
    }

    @Suppress("unused", "PropertyName")
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserCountriesWrapper> {
            // UserCountry.CREATOR runs once per counted entry, so each entry must read back
            // exactly the two strings it wrote.
            override fun createFromParcel(parcel: Parcel): UserCountriesWrapper = UserCountriesWrapper(
                List(parcel.readInt()) { UserCountry.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<UserCountriesWrapper?> = arrayOfNulls(size)
        }
    }
}
