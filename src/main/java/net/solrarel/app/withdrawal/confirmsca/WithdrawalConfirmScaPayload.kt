/*
 * Carries the authorization id into the confirm screen. It is written to and read from a Parcel by
 * hand as one string.
 */
package net.solrarel.app.withdrawal.confirmsca

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalConfirmScaPayload(
    val authId: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalConfirmScaPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<WithdrawalConfirmScaPayload> {
        override fun createFromParcel(parcel: Parcel): WithdrawalConfirmScaPayload {
            // readString can return null, and !! throws in that case because authId is non-null.
            return WithdrawalConfirmScaPayload(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WithdrawalConfirmScaPayload?> {
            return arrayOfNulls(size)
        }
    }
}
