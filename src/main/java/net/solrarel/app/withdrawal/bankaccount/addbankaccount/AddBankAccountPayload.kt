/*
 * Carries the target and source currency codes of an add-bank-account request through Android
 * Parcels, using hand-written Parcelable code instead of a generated one.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import android.os.Parcel
import android.os.Parcelable

data class AddBankAccountPayload(
    val toCurrencyCode: String,
    val fromCurrencyCode: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: toCurrencyCode first, then
     * fromCurrencyCode.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(toCurrencyCode)
        out.writeString(fromCurrencyCode)
    }

    class AddBankAccountPayloadCreator : Parcelable.Creator<AddBankAccountPayload> {
        override fun createFromParcel(source: Parcel) =
            AddBankAccountPayload(
                toCurrencyCode = source.readString()!!,
                fromCurrencyCode = source.readString()!!,
            )

        override fun newArray(size: Int): Array<AddBankAccountPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddBankAccountPayload> = AddBankAccountPayloadCreator()
    }
}
