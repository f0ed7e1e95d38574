/*
 * Carries the locked amount as one string through a Bundle with a hand-written Parcelable.
 * writeToParcel writes the single string, and CREATOR reads it back in the same order.
 */
package net.solrarel.app.portfolio.lockedbalance

import android.os.Parcel
import android.os.Parcelable

data class LockedBalancePayload(val amount: String) :
    Parcelable {

        override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LockedBalancePayload> = PayloadCreator()

        private class PayloadCreator : Parcelable.Creator<LockedBalancePayload> {

            override fun createFromParcel(parcel: Parcel): LockedBalancePayload {
                return LockedBalancePayload(
                    amount = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LockedBalancePayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
