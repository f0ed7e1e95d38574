/*
 * Packs a name, a BigDecimal amount, a Currency and a PaymentMethod into an Android Parcel and
 * rebuilds the object from it. A Parcel keeps values by position, not name, so writeToParcel and
 * createFromParcel must use the same field order.
 */
package net.solrarel.app.ach.overview

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.payment.PaymentMethod

data class AchDepositOverviewPayload(
        val userFirstAndLastName: String,
        val amount: BigDecimal,
        val currency: Currency,
        val paymentMethod: PaymentMethod
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(userFirstAndLastName)
            // BigDecimal is not Parcelable, so it travels as a Serializable and is cast back on
            // read.
            writeSerializable(amount)
            writeParcelable(currency, flags)
            writeParcelable(paymentMethod, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchDepositOverviewPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<AchDepositOverviewPayload> {

        /**
         * Reads in the same order as writeToParcel; each !! turns a null read into a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = AchDepositOverviewPayload(
                userFirstAndLastName = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal,
                currency = parcel.readParcelable(
                        AchDepositOverviewPayload::class.java.classLoader
                )!!,
                paymentMethod = parcel.readParcelable(
                        AchDepositOverviewPayload::class.java.classLoader
                )!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AchDepositOverviewPayload?>(size)
    }
}
