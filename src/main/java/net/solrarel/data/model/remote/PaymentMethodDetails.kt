/*
 * Holds account and card details that Gson reads from JSON and that Android passes between
 * components as a Parcelable. The nullable raw fields stay private, and only the normalizing
 * getters are public. writeToParcel and CREATOR must keep the same order: six strings, then a
 * brand flag with an optional name, then the relinking message. If either side is reordered, every
 * later value is read into the wrong field.
 */
package net.solrarel.data.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Account and card details. Every field may be missing, so the getters
 * fall back to an empty string or [CardBrand.UNKNOWN].
 */
data class PaymentMethodDetails(
    @SerializedName("name") private val _name: String?,
    @SerializedName("institution") private val _institution: String?,
    @SerializedName("mask") private val _mask: String?,
    @SerializedName("officialName") private val _officialName: String?,
    @SerializedName("accountType") private val _accountType: String?,
    @SerializedName("subtype") private val _subtype: String?,
    @SerializedName("brand") private val _brand: CardBrand?,
    @SerializedName("relinkingMessage") private val _relinkingMessage: String? = null,
) : Parcelable {

    val name: String
        get() = _name ?: ""

    val institution: String
        get() = _institution ?: ""

    val mask: String
        get() = _mask ?: ""

    val officialName: String
        get() = _officialName ?: ""

    val accountType: String
        get() = _accountType ?: ""

    val subtype: String
        get() = _subtype ?: ""

    val brand: CardBrand
        get() = _brand ?: CardBrand.UNKNOWN

    /**
     * The server's message when the linked account must be linked again; empty when it needs
     * nothing.
     */
    val relinkingMessage: String
        get() = _relinkingMessage ?: ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_name)
        dest.writeString(_institution)
        dest.writeString(_mask)
        dest.writeString(_officialName)
        dest.writeString(_accountType)
        dest.writeString(_subtype)
        // A flag of 1 followed by the enum constant name, or a flag of 0 alone, lets a null brand
        // survive the round trip. The reader checks the flag to know whether a string follows.
        if (_brand != null) {
            dest.writeInt(1)
            dest.writeString(_brand.name)
        } else {
            dest.writeInt(0)
        }
        // This is written last because createFromParcel reads it last.
        dest.writeString(_relinkingMessage)
    }

    /**
     * Nothing here holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentMethodDetails> {
            override fun createFromParcel(parcel: Parcel) = PaymentMethodDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // valueOf throws IllegalArgumentException when no CardBrand constant has the
                    // stored name.
                    CardBrand.valueOf(parcel.readString()!!)
                } else {
                    null
                },
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentMethodDetails>(size)
        }
    }
}
