/*
 * Holds the currency codes returned under the currencies JSON key and parcels them as a single
 * string list.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DustLiquidationCurrency(
    @SerializedName("currencies")
    val currencies: List<String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeStringList(currencies)
    }

    class Creator : Parcelable.Creator<DustLiquidationCurrency> {
        override fun createFromParcel(parcel: Parcel): DustLiquidationCurrency =
            DustLiquidationCurrency(
                currencies = parcel.createStringArrayList()!!,
            )

        override fun newArray(size: Int): Array<DustLiquidationCurrency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DustLiquidationCurrency> = Creator()
    }
}
