/*
 * Represents a stored payment method from the API, with three nullable enum fields and nested
 * details, and makes it parcelable. Each nullable enum is written as a presence int, 1 or 0,
 * followed by its name only when it is present. The creator reads that int and calls valueOf only
 * when it is non-zero. Both sides keep the order externalId, ibanExternalId, paymentType,
 * provider, status, details.
 */
package net.solrarel.data.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.PaymentMethodDetails

data class PaymentMethod(
    @SerializedName("externalId")
    val externalId: String,

    @SerializedName("ibanExternalId")
    val ibanExternalId: String?,

    @SerializedName("paymentType")
    val paymentType: PaymentMethodType?,

    @SerializedName("provider")
    val provider: PaymentMethodProvider?,

    @SerializedName("status")
    val status: PaymentMethodStatus?,

    @SerializedName("details")
    val details: PaymentMethodDetails
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalId)
        // writeString accepts null and readString returns null for it, so this field needs no
        // presence flag.
        dest.writeString(ibanExternalId)
        // For example, a null paymentType writes only 0, and the next int in the parcel is then
        // the provider's flag.
        paymentType?.also {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        provider?.also {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        status?.also {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        // Details come last, written by their own writer and read back by
        // PaymentMethodDetails.CREATOR.
        details.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                // Kotlin evaluates these named arguments top to bottom as written, so the reads
                // happen in the same order as writeToParcel.
                return PaymentMethod(
                    externalId = parcel.readString()!!,
                    ibanExternalId = parcel.readString(),
                    paymentType = if (parcel.readInt() != 0) {
                        // This is reached only after a non-zero flag, and valueOf throws if the
                        // stored name has no matching constant.
                        PaymentMethodType.valueOf(parcel.readString()!!)
                    } else {
                        null
                    },
                    provider = if (parcel.readInt() != 0) {
                        PaymentMethodProvider.valueOf(parcel.readString()!!)
                    } else {
                        null
                    },
                    status = if (parcel.readInt() != 0) {
                        PaymentMethodStatus.valueOf(parcel.readString()!!)
                    } else {
                        null
                    },
                    details = PaymentMethodDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}
