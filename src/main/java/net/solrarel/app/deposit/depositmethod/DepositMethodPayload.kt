/*
 * Carries the currency code and source into DepositMethodFragment through a Bundle. writeToParcel
 * writes the two strings in a fixed order, and PayloadCreator reads them back in that same order.
 */
package net.solrarel.app.deposit.depositmethod

import android.os.Parcel
import android.os.Parcelable

data class DepositMethodPayload(
    val currencyCode: String,
    val source: String
) : Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositMethodPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<DepositMethodPayload> {
        /**
         * Reads must follow the write order, currency first and then source. The !! throws if a
         * null string is read.
         */
        override fun createFromParcel(parcel: Parcel) = DepositMethodPayload(
            currencyCode = parcel.readString()!!,
            source = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DepositMethodPayload?>(size)
    }
}
