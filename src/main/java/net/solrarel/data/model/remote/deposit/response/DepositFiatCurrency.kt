/*
 * Holds a fiat currency's name and ISO code as Gson reads them from a deposit response, and passes
 * them between Android components as a Parcelable. mapFrom builds an instance from a Currency.
 * CREATOR and writeToParcel mirror each other: two strings, written and read in the same order.
 */
package net.solrarel.data.model.remote.deposit.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Currency
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DepositFiatCurrency(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("isoCode")
    val isoCode: String,
) : Parcelable {

    companion object {
        /**
         * isoCode is currency.code after toUpperEnglish, so an instance built here holds the
         * converted code rather than the raw one.
         */
        fun mapFrom(currency: Currency) = DepositFiatCurrency(
            currency = currency.name,
            isoCode = currency.code.toUpperEnglish(),
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositFiatCurrency> {
            override fun createFromParcel(parcel: Parcel): DepositFiatCurrency {
                // Reads the strings in the order writeToParcel wrote them. The !! relies on both
                // properties being non-null when they were written.
                return DepositFiatCurrency(
                    currency = parcel.readString()!!,
                    isoCode = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<DepositFiatCurrency?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(isoCode)
    }
}
