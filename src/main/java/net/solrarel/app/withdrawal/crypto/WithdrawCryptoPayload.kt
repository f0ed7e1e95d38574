/*
 * Makes a screen source string and a Currency Parcelable, writing and reading the two fields in
 * the same order.
 */
package net.solrarel.app.withdrawal.crypto

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.Currency

data class WithdrawCryptoPayload(val screenSource: String, val currency: Currency) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(screenSource)
        // writeParcelable also records the Currency's class, so the reader has to pass a class
        // loader to rebuild it.
        out.writeParcelable(currency, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawCryptoPayload> = WithdrawCryptoPayloadCreator()
    }

    class WithdrawCryptoPayloadCreator : Parcelable.Creator<WithdrawCryptoPayload> {
        override fun createFromParcel(parcel: Parcel): WithdrawCryptoPayload {
            // Reads screenSource and then currency; the !! throws if either comes back null.
            return WithdrawCryptoPayload(
                parcel.readString()!!,
                parcel.readParcelable<Currency>(WithdrawCryptoPayload::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<WithdrawCryptoPayload?> {
            return arrayOfNulls(size)
        }
    }
}
