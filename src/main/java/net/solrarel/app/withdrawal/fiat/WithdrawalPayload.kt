/*
 * Parcelable withdrawal payload of a source string, a currency and a payment method local type. It
 * is written and read by hand, field by field, so it can travel in a Bundle.
 */
package net.solrarel.app.withdrawal.fiat

import android.os.Parcel
import android.os.Parcelable

import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.data.model.remote.Currency

data class WithdrawalPayload(
    val source: String,
    val currency: Currency,
    val paymentMethodLocalType: PaymentMethodLocalType,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeParcelable(currency, flags)
        // The enum is stored by its name and restored with valueOf, which throws
        // IllegalArgumentException if no constant has that name.
        out.writeString(paymentMethodLocalType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalPayload> = WithdrawalPayloadCreator()
    }

    class WithdrawalPayloadCreator : Parcelable.Creator<WithdrawalPayload> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them: string, parcelable,
         * enum name. Each !! throws if a read yields null.
         */
        override fun createFromParcel(parcel: Parcel): WithdrawalPayload =
            WithdrawalPayload(
                parcel.readString()!!,
                parcel.readParcelable(WithdrawalPayload::class.java.classLoader)!!,
                PaymentMethodLocalType.valueOf(parcel.readString()!!),
                )

        override fun newArray(size: Int): Array<WithdrawalPayload?> = arrayOfNulls(size)
    }
}
