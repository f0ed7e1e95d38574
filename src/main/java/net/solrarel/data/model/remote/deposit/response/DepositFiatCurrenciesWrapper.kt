/*
 * Matches the outer data object of the JSON response and holds the currency list. In a parcel it
 * adds no bytes of its own, so its layout is the same as the inner DepositFiatCurrencies.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatCurrenciesWrapper(
    @SerializedName("data") val data: DepositFiatCurrencies
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the inner object directly, without a marker or class name, so createFromParcel
        // can hand the same parcel straight to the inner CREATOR.
        this.data.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositFiatCurrenciesWrapper> = object : Parcelable.Creator<DepositFiatCurrenciesWrapper> {
            override fun createFromParcel(source: Parcel): DepositFiatCurrenciesWrapper {
                return DepositFiatCurrenciesWrapper(
                    data = DepositFiatCurrencies.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DepositFiatCurrenciesWrapper>(size)
        }
    }
}
