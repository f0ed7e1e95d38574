/*
 * Carries a trading pair, its base and counter codes, an optional amount, a payment method type
 * and an override flag between Android components as a Parcelable. writeToParcel and
 * QuickBuyPayloadCreator must handle the fields in exactly the same order. CREATOR exposes the
 * creator under the static field name that Android looks up.
 */
package net.solrarel.app.quickbuy

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.solrarel.data.model.remote.payment.PaymentMethodType

data class QuickBuyPayload(
    val pair: String,
    val baseCode: String,
    val counterCode: String,
    val amount: BigDecimal? = null,
    val paymentMethodType: PaymentMethodType,
    val overrideSelectedMethod: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pair)
        out.writeString(baseCode)
        out.writeString(counterCode)
        // Written as a serializable so that a null amount survives the round trip.
        out.writeSerializable(amount)
        // The enum is stored by name; reading a name that PaymentMethodType lacks makes valueOf
        // throw.
        out.writeString(paymentMethodType.name)
        // The boolean is stored as 1 or 0, and read back as any non-zero value meaning true.
        out.writeInt(if (overrideSelectedMethod) 1 else 0)
    }

    class QuickBuyPayloadCreator : Parcelable.Creator<QuickBuyPayload> {
        /**
         * Reads fields in the write order; a null string for any of the three codes makes !!
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = QuickBuyPayload(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal?,
            PaymentMethodType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<QuickBuyPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickBuyPayload> = QuickBuyPayloadCreator()
    }
}
