/*
 * Holds a person's name, date of birth and postal address for a withdrawal request. Gson maps each
 * field to its annotated JSON key, and as a Parcelable the object can travel in an Intent or
 * Bundle. Every field is nullable, so partly filled data works on both paths.
 */
package net.solrarel.data.model.remote.withdrawal.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RetailInfo(
    @field:SerializedName("city")
    val city: String?,
    @field:SerializedName("country")
    val country: String?,
    @field:SerializedName("dateOfBirth")
    val dateOfBirth: String?,
    @field:SerializedName("firstName")
    val firstName: String?,
    @field:SerializedName("lastName")
    val lastName: String?,
    @field:SerializedName("streetAndHouseNumber")
    val streetAndHouseNumber: String?,
    @field:SerializedName("zip")
    val zip: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel layout. createFromParcel reads by position, so adding or
     * reordering a field means changing both methods together.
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
        override fun createFromParcel(parcel: Parcel): RetailInfo {
            // The reads feed the constructor as city, country, dateOfBirth, firstName, lastName,
            // streetAndHouseNumber and zip, which matches the write order.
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

        override fun newArray(size: Int): Array<RetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
