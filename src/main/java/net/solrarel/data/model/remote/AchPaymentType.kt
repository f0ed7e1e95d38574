/*
 * Describes one ACH payment method that Gson reads from JSON: its provider, PaymentMethodType,
 * limits, and optional credentials and requirements, with type exposed through the PaymentType
 * base. Parcelling writes the enum by its name. Each optional part goes behind an int flag, 1 when
 * present and 0 when null, and the parcel constructor reads that flag before deciding whether to
 * call the nested CREATOR.
 */
package net.solrarel.data.model.remote

import net.solrarel.data.model.remote.payment.PaymentMethodType

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AchPaymentType(

    @SerializedName("provider")
    private val provider: String,

    @SerializedName("type")
    override val type: PaymentMethodType,

    @SerializedName("limits")
    val limits: AchPaymentLimits,

    @SerializedName("credentials")
    val credentials: Credentials?,

    @SerializedName("requirements")
    val requirements: PaymentRequirements?

) : PaymentType(), Parcelable {

    /**
     * PaymentMethodType.valueOf throws IllegalArgumentException if the stored name matches no
     * constant, so the name written by writeToParcel must match a current constant exactly.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        PaymentMethodType.valueOf(source.readString()!!),
        AchPaymentLimits.CREATOR.createFromParcel(source),
        if (source.readInt() != 0) {
            Credentials.CREATOR.createFromParcel(source)
        } else null,
        if (source.readInt() != 0) {
            PaymentRequirements.CREATOR.createFromParcel(source)
        } else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(provider)
        writeString(type.name)
        limits.writeToParcel(dest, 0)
        // The flag must come before the nested data, because the constructor reads the int first
        // and only then reads Credentials.
        if (credentials != null) {
            writeInt(1)
            credentials.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
        if (requirements != null) {
            writeInt(1)
            requirements.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
    }

    fun phoneNumberRequired(): Boolean = !(requirements?.phoneNumber ?: true)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchPaymentType> = object : Parcelable.Creator<AchPaymentType> {
            override fun createFromParcel(source: Parcel): AchPaymentType = AchPaymentType(source)
            override fun newArray(size: Int): Array<AchPaymentType?> = arrayOfNulls(size)
        }
    }
}
