/*
 * Moves a purchase request (mode, payment method, fiat and crypto codes, amount, optional token
 * and request id) between Android components as a Parcelable. writeToParcel flattens the fields in
 * a fixed order, and PayloadCreator rebuilds them in that same order, so the two must change
 * together.
 */
package net.solrarel.app.quickbuy.webview

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import net.solrarel.data.model.remote.payment.PaymentMethodType

data class QuickBuyWebViewPayload(
    val action: QuickBuyMode,
    val paymentMethodId: String?,
    val fiatCurrencyCode: String,
    val cryptoCurrencyCode: String,
    val amount: BigDecimal,
    val paymentMethodType: PaymentMethodType,
    val mobileToken: String? = null,
    val paymentRequestId: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "QuickBuyWebViewPayload(" +
            "action=$action, " +
            "paymentMethodId=$paymentMethodId, " +
            "fiatCurrencyCode=$fiatCurrencyCode, " +
            "cryptoCurrencyCode=$cryptoCurrencyCode, " +
            "amount=$amount, " +
            "paymentMethodType=$paymentMethodType, " +
            "mobileToken=$mobileToken, " +
            "paymentRequestId=$paymentRequestId" +
            ")"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Enums are written as their names and amount as a Serializable. Nullable strings are
        // written even when null, so every later field keeps its position.
        out.apply {
            writeString(action.name)
            writeString(paymentMethodId)
            writeString(fiatCurrencyCode)
            writeString(cryptoCurrencyCode)
            writeSerializable(amount)
            writeString(paymentMethodType.name)
            writeString(mobileToken)
            writeString(paymentRequestId)
        }
    }

    class PayloadCreator : Parcelable.Creator<QuickBuyWebViewPayload> {
        /**
         * Reads fields in write order. The !! fails on a null required string, and valueOf throws
         * IllegalArgumentException on an unknown enum name.
         */
        override fun createFromParcel(source: Parcel) = QuickBuyWebViewPayload(
            QuickBuyMode.valueOf(source.readString()!!),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readSerializable() as BigDecimal,
            PaymentMethodType.valueOf(source.readString()!!),
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<QuickBuyWebViewPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickBuyWebViewPayload> = PayloadCreator()
    }
}
