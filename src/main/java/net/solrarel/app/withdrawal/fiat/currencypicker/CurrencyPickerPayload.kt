/*
 * Parcelable list of fiat currencies handed to the currency picker. It is written as a count
 * followed by each currency parcelled in turn. The creator reads the count first and then that
 * many currencies, in the same order.
 */
package net.solrarel.app.withdrawal.fiat.currencypicker

import android.os.Parcel
import android.os.Parcelable

import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency

data class CurrencyPickerPayload(
    val currencies: List<DepositFiatCurrency>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size must come first, because the reader has no other way to know how many
        // currencies follow. An empty list writes just a zero.
        out.writeInt(currencies.size)
        for (currency in currencies) {
            out.writeParcelable(currency, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyPickerPayload> =
            CurrencyPickerPayloadCreator()
    }

    class CurrencyPickerPayloadCreator : Parcelable.Creator<CurrencyPickerPayload> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CurrencyPickerPayload {
            // The size written first. It sets the list's capacity and bounds the loop, so a zero
            // yields an empty list.
            val countries = parcel.readInt()
            val list = ArrayList<DepositFiatCurrency?>(countries)
            for (i in 0 until countries) {
                list.add(parcel.readParcelable(CurrencyPickerPayload::class.java.classLoader))
            }
            // The unchecked cast checks no elements, so the list is passed on exactly as it was
            // read.
            return CurrencyPickerPayload(list as List<DepositFiatCurrency>)
        }

        override fun newArray(size: Int): Array<CurrencyPickerPayload?> = arrayOfNulls(size)
    }
}
