/*
 * Carries a deposit info object, a screen-origin flag and a bank country code through a Parcel
 * using hand-written Parcelable code. writeToParcel and PayloadCreator must keep the same field
 * order.
 */
package net.solrarel.app.bankaccount

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo

data class BankAccountPayload(
    val deposit: DepositFiatInfo,
    val fromDepositScreen: Boolean,
    val userBankCountryCode: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(deposit, flags)
        // The Boolean is stored as an int. On reading, any non-zero value becomes true.
        out.writeInt(if (fromDepositScreen) 1 else 0)
        out.writeString(userBankCountryCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<BankAccountPayload> {
        override fun createFromParcel(parcel: Parcel): BankAccountPayload? {
            // Fields are read in the order writeToParcel wrote them. Each !! throws if the parcel
            // held null for the deposit or the country code.
            return BankAccountPayload(
                parcel.readParcelable(BankAccountPayload::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BankAccountPayload?> {
            return arrayOfNulls(size)
        }
    }
}
