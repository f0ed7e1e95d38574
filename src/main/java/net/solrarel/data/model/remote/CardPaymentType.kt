/*
 * Describes one card payment option from JSON: provider, method type, limits, fees and optional
 * currency pairs. It can also be parceled. The parcel holds the provider, the type's enum name,
 * limits and fees nested inline through their own writers, and then the pairs list. The creator
 * reads them back in that order, and getPairs returns the pairs in their normalised form.
 */
package net.solrarel.data.model.remote

import net.solrarel.data.model.remote.payment.PaymentMethodType

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import net.solrarel.data.extensions.toLowerEnglish

data class CardPaymentType(

    @SerializedName("provider")
    private val provider: String,

    @SerializedName("type")
    override val type: PaymentMethodType,

    @SerializedName("limits")
    val limits: CardPaymentLimits,

    @SerializedName("fees")
    val fees: Fees,

    @SerializedName("pairs")
    private val _pairs: List<String>?,

    ) : PaymentType(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(provider)
        // The enum is stored by name, so reading it back depends on valueOf finding a constant
        // with the same name.
        dest.writeString(type.name)
        limits.writeToParcel(dest, 0)
        fees.writeToParcel(dest, 0)
        // writeStringList accepts null, and createStringArrayList then returns null, so missing
        // pairs stay null after a round trip.
        dest.writeStringList(_pairs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardPaymentType> {
            override fun createFromParcel(parcel: Parcel): CardPaymentType {
                val provider = parcel.readString()
                // If no constant has the stored name, valueOf throws IllegalArgumentException.
                val type = PaymentMethodType.valueOf(parcel.readString()!!)
                val limits = CardPaymentLimits.CREATOR.createFromParcel(parcel)
                val fees = Fees.CREATOR.createFromParcel(parcel)
                val pairs = parcel.createStringArrayList()

                return CardPaymentType(
                    provider = provider!!,
                    type = type,
                    limits = limits,
                    fees = fees,
                    _pairs = pairs
                )
            }

            override fun newArray(size: Int): Array<CardPaymentType?> = arrayOfNulls(size)
        }
    }

    // Pairs come as "XXX/YYY"; the slash is dropped before mapping each one
    fun getPairs() = _pairs?.map { it.replace("/", "").toLowerEnglish() }
}
