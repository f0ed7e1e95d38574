/*
 * Carries the fiat and crypto currency codes, an optional payment method type and the current
 * selection into the payment method selection screen. It has value-based equality and a
 * hand-written Parcelable implementation, so it can be passed in an Android Bundle or Intent.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * otherwise every later read is misaligned.
 */
package net.solrarel.app.paymentmethod.select

import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodType

class SelectPaymentMethodPayload(
    val fiatCurrencyCode: String,
    val cryptoCurrencyCode: String,
    val paymentMethodType: PaymentMethodType?,
    val selectedPaymentType: SelectedPaymentType,
    val selectedPaymentTypeId: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectPaymentMethodPayload) return false

        if (fiatCurrencyCode != other.fiatCurrencyCode) return false
        if (cryptoCurrencyCode != other.cryptoCurrencyCode) return false
        if (paymentMethodType != other.paymentMethodType) return false
        if (selectedPaymentType != other.selectedPaymentType) return false
        if (selectedPaymentTypeId != other.selectedPaymentTypeId) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, with 31 as the multiplier and 0 for a
     * null, so payloads that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = fiatCurrencyCode.hashCode()
        result = 31 * result + cryptoCurrencyCode.hashCode()
        result = 31 * result + (paymentMethodType?.hashCode() ?: 0)
        result = 31 * result + selectedPaymentType.hashCode()
        result = 31 * result + (selectedPaymentTypeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SelectPaymentMethodPayload(fiatCurrencyCode=$fiatCurrencyCode, cryptoCurrencyCode=$cryptoCurrencyCode, paymentMethodType=$paymentMethodType, selectedPaymentType=$selectedPaymentType, selectedPaymentTypeId=$selectedPaymentTypeId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fiatCurrencyCode)
        out.writeString(cryptoCurrencyCode)
        // A 0 or 1 flag precedes the optional type so the reader knows whether a name follows; for
        // null, only the 0 is written.
        if (paymentMethodType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(paymentMethodType.name)
        }
        // Enums cross the parcel as their names, so the reader restores them with valueOf.
        out.writeString(selectedPaymentType.name)
        // Written even when null, since writeString accepts null and readString gives it back.
        out.writeString(selectedPaymentTypeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectPaymentMethodPayload> =
            object : Parcelable.Creator<SelectPaymentMethodPayload> {
                override fun createFromParcel(parcel: Parcel): SelectPaymentMethodPayload {
                    // The non-null assertions hold as long as the parcel came from writeToParcel,
                    // which writes these two strings first.
                    val fiatCurrencyCode = parcel.readString()!!
                    val cryptoCurrencyCode = parcel.readString()!!
                    val hasType = parcel.readInt()
                    val paymentMethodType = if (hasType == 0) {
                        null
                    } else {
                        // valueOf throws IllegalArgumentException if the name matches no constant
                        // of the enum.
                        PaymentMethodType.valueOf(parcel.readString()!!)
                    }
                    val selectedPaymentType = SelectedPaymentType.valueOf(parcel.readString()!!)
                    val selectedPaymentTypeId = parcel.readString()

                    return SelectPaymentMethodPayload(
                        fiatCurrencyCode,
                        cryptoCurrencyCode,
                        paymentMethodType,
                        selectedPaymentType,
                        selectedPaymentTypeId
                    )
                }

                override fun newArray(size: Int): Array<SelectPaymentMethodPayload?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
