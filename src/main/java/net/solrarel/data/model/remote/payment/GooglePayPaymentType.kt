package net.solrarel.data.model.remote.payment

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.extensions.toLowerEnglish
import com.google.gson.annotations.SerializedName as c_2

@SuppressLint
data class GooglePayPaymentType constructor(
    @c_2("fees")
    val fees: Fees,
    @c_2("limits")
    val limits: CardPaymentLimits,
    @c_2("provider")
    val provider: String,
    @c_2("credentials")
    val credentials: Credentials,
    @c_2("type")
    override val type: PaymentMethodType,
    @c_2("pairs")
    private val _pairs: List<String>?,
    @c_2("providerInfo")
    val providerInfo: ProviderInfo
) : PaymentType(), Parcelable {
    /**
     * Zero or negative slots both give false.
     */
    val canAddNewAccount: Boolean
        get() = limits.accountSlotsLeft > 0

    /**
     * Slashes are stripped before toLowerEnglish, so "BTC/USD" becomes "BTCUSD" first. A null list
     * gives an empty list.
     */
    override val supportedPairs: List<String>
        get() = _pairs?.map { it.replace("/", "").toLowerEnglish() } ?: listOf()

    val isPaymentAvailable: Boolean
        get() = limits.paymentRequestsAvailable > 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects write straight into this parcel, so their fields and the ones below must be
     * read back in exactly this sequence by Creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fees.writeToParcel(parcel, flags)
        limits.writeToParcel(parcel, flags)
        parcel.writeString(provider)
        credentials.writeToParcel(parcel, flags)
        // Stored by enum name, so renaming a constant makes valueOf throw on older parcels.
        parcel.writeString(type.name)
        // May be null, and createStringArrayList then returns null, keeping _pairs nullable.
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
