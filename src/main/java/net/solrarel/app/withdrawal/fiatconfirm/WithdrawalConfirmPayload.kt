/*
 * Carries a withdrawal hash between Android components as a Parcelable, written as a single string
 * and read back through the creator the framework looks up in the CREATOR field.
 */
package net.solrarel.app.withdrawal.fiatconfirm

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalConfirmPayload(
    val withdrawalHash: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(withdrawalHash)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalConfirmPayload> = WithdrawalConfirmPayloadCreator()
    }

    class WithdrawalConfirmPayloadCreator : Parcelable.Creator<WithdrawalConfirmPayload> {
        /**
         * A null source or a null string in the parcel fails with a NullPointerException.
         */
        override fun createFromParcel(source: Parcel?) =
            WithdrawalConfirmPayload(source!!.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<WithdrawalConfirmPayload?>(size)
    }
}
