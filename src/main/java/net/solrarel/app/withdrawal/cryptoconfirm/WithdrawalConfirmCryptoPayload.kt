/*
 * Carries a withdrawal hash between screens as a Parcelable. writeToParcel writes the single
 * string, and CREATOR reads it back in the same order.
 */
package net.solrarel.app.withdrawal.cryptoconfirm

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalConfirmCryptoPayload(
    val withdrawalHash: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(withdrawalHash)
    }

    class PayloadCreator : Parcelable.Creator<WithdrawalConfirmCryptoPayload> {
        /**
         * A null string in the parcel throws here instead of building a payload with no hash.
         */
        override fun createFromParcel(parcel: Parcel) = WithdrawalConfirmCryptoPayload(parcel.readString()!!)
        override fun newArray(size: Int): Array<WithdrawalConfirmCryptoPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalConfirmCryptoPayload> = PayloadCreator()
    }
}
