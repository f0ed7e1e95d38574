/*
 * Wraps a Currency so it can go through a Bundle as one Parcelable. The currency is written as a
 * nested Parcelable, and CREATOR rebuilds it with this class's class loader.
 */
package net.solrarel.app.portfolio.transfer

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.Currency

data class TransferPayload(val currency: Currency) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the concrete class name as well as its fields, and
        // readParcelable needs these to rebuild the object.
        out.writeParcelable(currency, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransferPayload> = PayloadCreator()

        private class PayloadCreator : Parcelable.Creator<TransferPayload> {

            override fun createFromParcel(parcel: Parcel): TransferPayload {
                return TransferPayload(
                    currency = parcel.readParcelable<Currency>(
                        TransferPayload::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<TransferPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
