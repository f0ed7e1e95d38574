/*
 * Holds four Gson-mapped boolean flags for company details, one per field. They are parceled as
 * four ints in declaration order, and createFromParcel reads them back in that same order.
 */
package net.solrarel.data.model.remote.travelrule

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class RequiredCompanyInfo(
    @field:SerializedName("address")
    val address: Boolean,
    @field:SerializedName("companyName")
    val companyName: Boolean,
    @field:SerializedName("country")
    val country: Boolean,
    @field:SerializedName("customerId")
    val customerId: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as 1 or 0. The order address, companyName, country, customerId must
        // stay in step with the reads in createFromParcel.
        parcel.writeInt(if (address) 1 else 0)
        parcel.writeInt(if (companyName) 1 else 0)
        parcel.writeInt(if (country) 1 else 0)
        parcel.writeInt(if (customerId) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequiredCompanyInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RequiredCompanyInfo> {
        override fun createFromParcel(parcel: Parcel): RequiredCompanyInfo {
            // Named arguments are evaluated in the order they are written, so the four readInt
            // calls take the ints in write order. Any nonzero value gives true, not only 1.
            return RequiredCompanyInfo(
                address = parcel.readInt() != 0,
                companyName = parcel.readInt() != 0,
                country = parcel.readInt() != 0,
                customerId = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RequiredCompanyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
