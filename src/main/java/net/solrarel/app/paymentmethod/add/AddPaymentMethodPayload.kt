/*
 * Carries fiat and crypto currency codes as a Parcelable: writeToParcel writes them in order, and
 * CREATOR reads them back in that same order.
 */
package net.solrarel.app.paymentmethod.add

import android.os.Parcel
import android.os.Parcelable

data class AddPaymentMethodPayload(
    val fiatCurrencyCode: String,
    val cryptoCurrencyCode: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AddPaymentMethodPayload> {
        override fun createFromParcel(parcel: Parcel): AddPaymentMethodPayload {
            // Changing either the read order or the write order would swap the two codes; a null
            // string read back throws at the !!.
            return AddPaymentMethodPayload(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddPaymentMethodPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(fiatCurrencyCode)
            writeString(cryptoCurrencyCode)
        }
    }
}
