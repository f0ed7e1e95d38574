/*
 * Carries a withdrawal's source and target currencies, amount and bank account through an Android
 * Parcel. createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package net.solrarel.app.withdrawal.overview

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.solrarel.data.model.remote.bankaccount.BankAccount

data class WithdrawOverviewPayload(
    val fromCurrency: String,
    val toCurrency: String,
    val amount: BigDecimal,
    val bankAccount: BankAccount,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fromCurrency)
        out.writeString(toCurrency)
        // BigDecimal is written with Java serialization and cast back to BigDecimal on read.
        out.writeSerializable(amount)
        out.writeParcelable(bankAccount, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PayloadCreator : Parcelable.Creator<WithdrawOverviewPayload> {
        /**
         * The non-null assertions throw if either string or the account reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            WithdrawOverviewPayload(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readParcelable(WithdrawOverviewPayload::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<WithdrawOverviewPayload?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawOverviewPayload> = PayloadCreator()
    }
}
