/*
 * Bundles the authorization id, bank account and withdrawal request for the two-factor withdrawal
 * step into one Parcelable. writeToParcel and the nested creator must keep the same field order,
 * because a Parcel is read back sequentially.
 */
package net.solrarel.app.withdrawal.fiattwofa

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.WithdrawalRequest
import net.solrarel.data.model.remote.bankaccount.BankAccount

data class Withdrawal2FaFiatPayload(
    val authId: String,
    val bankAccount: BankAccount,
    val request: WithdrawalRequest
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(authId)
            // Nested values are written by their own Parcelable implementations, with the flags
            // passed through.
            writeParcelable(bankAccount, flags)
            writeParcelable(request, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Withdrawal2FaFiatPayload> = Withdrawal2FaFiatPayloadCreator()
    }

    class Withdrawal2FaFiatPayloadCreator :
        Parcelable.Creator<Withdrawal2FaFiatPayload> {
        override fun createFromParcel(source: Parcel?): Withdrawal2FaFiatPayload {
            val authId = source!!.readString()!!
            // The payload's class loader is used to resolve the BankAccount and WithdrawalRequest
            // classes. Each !! turns a missing value into a NullPointerException rather than a
            // null field.
            val bankAccount = source.readParcelable<BankAccount>(
                Withdrawal2FaFiatPayload::class.java.classLoader
            )!!
            val request = source.readParcelable<WithdrawalRequest>(
                Withdrawal2FaFiatPayload::class.java.classLoader
            )!!
            return Withdrawal2FaFiatPayload(
                authId,
                bankAccount,
                request
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Withdrawal2FaFiatPayload?>(size)
    }
}
