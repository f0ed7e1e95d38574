/*
 * Holds a company's address as five nullable strings that Gson reads from the JSON keys shown, and
 * that can be copied through an Android Parcel. The strings are written and read back in one fixed
 * order, so a change to the field list must be made in both writeToParcel and createFromParcel.
 * joinAttributes turns the same fields into one comma-separated line.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CompanyInformation(
    @SerializedName("cityAndPostalCode") val cityAndPostalCode: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("name1") val name1: String?,
    @SerializedName("name2") val name2: String?,
    @SerializedName("street") val street: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cityAndPostalCode)
        dest.writeString(country)
        dest.writeString(name1)
        dest.writeString(name2)
        dest.writeString(street)
    }

    companion object {
        /**
         * JvmField puts CREATOR out as a static field, where Android looks for it when it rebuilds
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyInformation> = object : Parcelable.Creator<CompanyInformation> {
            override fun createFromParcel(source: Parcel): CompanyInformation {
                return CompanyInformation(
                    cityAndPostalCode = source.readString(),
                    country = source.readString(),
                    name1 = source.readString(),
                    name2 = source.readString(),
                    street = source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CompanyInformation?>(size)
        }
    }

    /**
     * Nulls are kept in place and printed as the text null, so the result always has five parts
     * and four separators.
     */
    fun joinAttributes(): String = listOf(name1, name2, street, cityAndPostalCode, country).joinToString(", ")
}
