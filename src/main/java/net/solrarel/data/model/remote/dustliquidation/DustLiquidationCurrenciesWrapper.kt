/*
 * Unwraps the JSON data envelope around a DustLiquidationCurrency and makes it parcelable.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DustLiquidationCurrenciesWrapper(
    @SerializedName("data")
    val data: DustLiquidationCurrency,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes nothing of its own, so the parcel holds only DustLiquidationCurrency's string
        // list. The Creator below passes the parcel directly to DustLiquidationCurrency.CREATOR,
        // and either Creator can read what this writes.
        data.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<DustLiquidationCurrenciesWrapper> {
        override fun createFromParcel(parcel: Parcel): DustLiquidationCurrenciesWrapper =
            DustLiquidationCurrenciesWrapper(
                data = DustLiquidationCurrency.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<DustLiquidationCurrenciesWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DustLiquidationCurrenciesWrapper> = Creator()
    }
}
