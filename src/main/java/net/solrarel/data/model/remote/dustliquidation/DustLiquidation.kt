/*
 * Holds a dust-liquidation quote that Gson reads by its JSON field names, and passes it between
 * Android components as a Parcel. writeToParcel and Creator.createFromParcel must use the same
 * field order: id, quote count then each quote, the amount as a Serializable, target currency, and
 * the raw validity offset in seconds. validUntil turns that offset into epoch milliseconds once,
 * then caches the result on the instance.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DustLiquidation(
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("quotes")
    val quotes: List<QuotePrice>,
    @SerializedName("receivingAmount")
    val receivingAmount: BigDecimal,
    @SerializedName("targetCurrency")
    val targetCurrency: String,
    @SerializedName("validUntil")
    private val _validUntil: Int,
) : Parcelable {
    // The raw value is an offset applied to the UTC time at which validUntil is first read.
    @Transient
    private var validUntilMillis: Long? = null

    /**
     * Example: if _validUntil is 30 and the first read happens at epoch ms 1,000,000, this returns
     * 1,030,000, and every later read on this instance returns the same value. An instance rebuilt
     * from a Parcel or made by copy starts with a null cache and computes again from its own first
     * read.
     */
    val validUntil: Long
        get() =
            validUntilMillis
                ?: DateTime.now(DateTimeZone.UTC).plusSeconds(_validUntil).millis.also { validUntilMillis = it }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(externalId)
        // The count comes before the quotes so that createFromParcel knows how many QuotePrice
        // entries to read back.
        parcel.writeInt(quotes.size)
        for (quote in quotes) {
            quote.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(receivingAmount)
        parcel.writeString(targetCurrency)
        // The raw offset is written, not the cached millis, so the receiving instance measures its
        // deadline from its own first read.
        parcel.writeInt(_validUntil)
    }

    class Creator : Parcelable.Creator<DustLiquidation> {
        override fun createFromParcel(parcel: Parcel): DustLiquidation =
            DustLiquidation(
                externalId = parcel.readString()!!,
                quotes =
                    mutableListOf<QuotePrice>().also { list ->
                        repeat(parcel.readInt()) {
                            list.add(QuotePrice.CREATOR.createFromParcel(parcel))
                        }
                    },
                receivingAmount = parcel.readSerializable() as BigDecimal,
                targetCurrency = parcel.readString()!!,
                _validUntil = parcel.readInt(),
            )

        override fun newArray(size: Int): Array<DustLiquidation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DustLiquidation> = Creator()
    }
}
