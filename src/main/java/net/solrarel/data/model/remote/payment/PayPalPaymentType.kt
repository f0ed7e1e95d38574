/*
 * Describes a PayPal payment option with the same fees, limits, credentials and pair fields as the
 * Google Pay type, but without provider details. The parcel layout is fees, limits, provider,
 * credentials, type name, then the raw pairs. createFromParcel must read them in that order,
 * because the nested values carry no type markers.
 */
package net.solrarel.data.model.remote.payment

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName

@SuppressLint
data class PayPalPaymentType constructor(
    @SerializedName("fees")
    val fees: Fees,
    @SerializedName("limits")
    val limits: CardPaymentLimits,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("credentials")
    val credentials: Credentials,
    @SerializedName("type")
    override val type: PaymentMethodType,
    @SerializedName("pairs")
    private val _pairs: List<String>?
) : PaymentType(), Parcelable {
    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    val pairs: List<String>
        get() = emptyList()

    /**
     * A null raw list gives an empty list; otherwise each pair loses its slash, for example
     * "ETH/USD" becomes "ETHUSD", before toLowerEnglish.
     */
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()

    /**
     * True only while at least one payment request remains.
     */
    val isPaymentAvailable: Boolean
        get() = limits.paymentRequestsAvailable > 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fees.writeToParcel(parcel, flags)
        limits.writeToParcel(parcel, flags)
        parcel.writeString(provider)
        credentials.writeToParcel(parcel, flags)
        parcel.writeString(type.name)
        // Parcel writes a null list as a negative length, which createStringArrayList reads back
        // as null, so a missing pairs field survives the round trip.
        parcel.writeStringList(_pairs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPalPaymentType> = Creator()
    }

    class Creator : Parcelable.Creator<PayPalPaymentType> {
        override fun createFromParcel(parcel: Parcel): PayPalPaymentType = PayPalPaymentType(
            Fees.CREATOR.createFromParcel(parcel),
            parcelableCreator<CardPaymentLimits>().createFromParcel(parcel),
            parcel.readString()!!,
            Credentials.CREATOR.createFromParcel(parcel),
            PaymentMethodType.valueOf(parcel.readString()!!),
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<PayPalPaymentType?> = arrayOfNulls(size)
    }
}
