/*
 * Describes a Google Pay payment option with its fees, limits, gateway credentials, supported
 * currency pairs and provider details, and makes it Parcelable. The availability flags are derived
 * from the limits, and pair codes are normalised from the raw list each time they are read.
 * writeToParcel writes the nested objects inline, without class markers, and Creator reads them
 * back with each type's own creator in exactly the same order.
 */
package net.solrarel.data.model.remote.payment

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName

@SuppressLint
data class GooglePayPaymentType constructor(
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
    private val _pairs: List<String>?,
    @SerializedName("providerInfo")
    val providerInfo: ProviderInfo
) : PaymentType(), Parcelable {
    /**
     * Zero or negative remaining slots both count as unavailable.
     */
    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    /**
     * Removes the slash before toLowerEnglish, so "BTC/EUR" is passed on as "BTCEUR"; a null raw
     * list gives an empty list.
     */
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()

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
        // Stored by constant name; on read, valueOf throws IllegalArgumentException if the name
        // matches no PaymentMethodType constant.
        parcel.writeString(type.name)
        parcel.writeStringList(_pairs)
        providerInfo.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePayPaymentType> = Creator()
    }

    class Creator : Parcelable.Creator<GooglePayPaymentType> {
        override fun createFromParcel(parcel: Parcel): GooglePayPaymentType = GooglePayPaymentType(
            Fees.CREATOR.createFromParcel(parcel),
            parcelableCreator<CardPaymentLimits>().createFromParcel(parcel),
            parcel.readString()!!,
            Credentials.CREATOR.createFromParcel(parcel),
            PaymentMethodType.valueOf(parcel.readString()!!),
            parcel.createStringArrayList(),
            parcelableCreator<ProviderInfo>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<GooglePayPaymentType?> = arrayOfNulls(size)
    }
}
