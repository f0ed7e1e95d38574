/*
 * Holds eight Gson-mapped boolean flags for person details and parcels them as eight ints in a
 * fixed order. createFromParcel repeats that order exactly, so adding, removing or reordering a
 * field means changing both methods together.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RequiredPersonInfo(
    @field:SerializedName("city")
    val city: Boolean,
    @field:SerializedName("country")
    val country: Boolean,
    @field:SerializedName("customerId")
    val customerId: Boolean,
    @field:SerializedName("firstName")
    val firstName: Boolean,
    @field:SerializedName("lastName")
    val lastName: Boolean,
    @field:SerializedName("dateOfBirth")
    val dateOfBirth: Boolean,
    @field:SerializedName("streetAndHouseNumber")
    val streetAndHouseNumber: Boolean,
    @field:SerializedName("zip")
    val zip: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false in the order city, country, customerId, firstName,
        // lastName, dateOfBirth, streetAndHouseNumber, zip. Swapping two of these lines would
        // silently swap their values when the parcel is read.
        parcel.writeInt(if (city) 1 else 0)
        parcel.writeInt(if (country) 1 else 0)
        parcel.writeInt(if (customerId) 1 else 0)
        parcel.writeInt(if (firstName) 1 else 0)
        parcel.writeInt(if (lastName) 1 else 0)
        parcel.writeInt(if (dateOfBirth) 1 else 0)
        parcel.writeInt(if (streetAndHouseNumber) 1 else 0)
        parcel.writeInt(if (zip) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequiredPersonInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RequiredPersonInfo> {
        override fun createFromParcel(parcel: Parcel): RequiredPersonInfo {
            // Arguments are evaluated top to bottom, which matches the write order. For example, a
            // parcel holding 1,0,0,1,1,0,0,0 gives city, firstName and lastName true and the rest
            // false.
            return RequiredPersonInfo(
                city = parcel.readInt() != 0,
                country = parcel.readInt() != 0,
                customerId = parcel.readInt() != 0,
                firstName = parcel.readInt() != 0,
                lastName = parcel.readInt() != 0,
                dateOfBirth = parcel.readInt() != 0,
                streetAndHouseNumber = parcel.readInt() != 0,
                zip = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<RequiredPersonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
