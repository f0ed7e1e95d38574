/*
 * Holds a company's bank address as five nullable strings that Gson fills from the JSON keys given
 * in SerializedName, and that can travel between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the strings in the same order, because a parcel carries
 * no field names, so any new or moved field has to change in both places.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CompanyBankInformation(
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
         * JvmField turns CREATOR into a static field, which is where Android's parcel code looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyBankInformation> = object : Parcelable.Creator<CompanyBankInformation> {
            override fun createFromParcel(source: Parcel): CompanyBankInformation {
                return CompanyBankInformation(
                    cityAndPostalCode = source.readString(),
                    country = source.readString(),
                    name1 = source.readString(),
                    name2 = source.readString(),
                    street = source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CompanyBankInformation?>(size)
        }
    }

    /**
     * Builds a display line in a different order from the parcel order: both names, street, city,
     * then country. Null fields are not skipped, so joinToString writes them as the text null; for
     * example, name2 = null gives "A, null, S, C, X".
     */
    fun joinAttributes(): String = listOf(name1, name2, street, cityAndPostalCode, country).joinToString(", ")
}
