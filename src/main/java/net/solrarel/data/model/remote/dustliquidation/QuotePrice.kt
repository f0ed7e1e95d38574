/*
 * Describes one priced quote that Gson decodes from the listed JSON keys and that is passed
 * between Android components as a Parcel. writeToParcel and CREATOR must handle the five fields in
 * the same order: id, status name, currency, then the two BigDecimals as Serializable.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
data class QuotePrice(
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("status")
    val status: QuotePriceStatus,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("available")
    val available: BigDecimal,
    @SerializedName("price")
    val price: BigDecimal,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalId)
        // The enum is stored by its name. valueOf on read throws IllegalArgumentException if that
        // name matches no QuotePriceStatus constant.
        dest.writeString(status.name)
        dest.writeString(currency)
        dest.writeSerializable(available)
        dest.writeSerializable(price)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuotePrice> {
            // Kotlin evaluates named arguments in the order written, which here matches the write
            // order. A null string or serializable fails its cast and throws, since every field is
            // non-null.
            override fun createFromParcel(parcel: Parcel) = QuotePrice(
                externalId = parcel.readString() as String,
                status = QuotePriceStatus.valueOf(parcel.readString() as String),
                currency = parcel.readString() as String,
                available = parcel.readSerializable() as BigDecimal,
                price = parcel.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int) = arrayOfNulls<QuotePrice>(size)
        }
    }
}
