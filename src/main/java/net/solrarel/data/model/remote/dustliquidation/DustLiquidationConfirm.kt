/*
 * Holds the result of confirming a liquidation: a status plus the confirmed and failed quotes,
 * with helpers that total the confirmed prices and list the failed currencies. The parcel order is
 * the status name, then the confirmed count and quotes, then the failed count and quotes. The
 * Creator reads in exactly this order, and each list's length must come before its items so that
 * reading stops at the right boundary.
 */
package net.solrarel.data.model.remote.dustliquidation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DustLiquidationConfirm(
    @SerializedName("status")
    val status: DustLiquidationStatus,
    @SerializedName("confirmedQuotes")
    val confirmedQuotes: List<QuotePrice>,
    @SerializedName("failedQuotes")
    val failedQuotes: List<QuotePrice>,
) : Parcelable {
    /**
     * Adds each confirmed quote's price, starting from zero. An empty list gives 0, and prices 1.5
     * and 2.25 give 3.75, with BigDecimal keeping the larger scale.
     */
    fun confirmedQuotePrices(): BigDecimal {
        var total = BigDecimal.valueOf(0L)
        for (quote in confirmedQuotes) {
            total = total.add(quote.price)
        }
        return total
    }

    /**
     * Joins the failed currencies with a comma and a space, for example "BTC, ETH". With no
     * failures the result is empty.
     */
    fun failedQuoteAssets(): String = failedQuotes.joinToString(", ") { it.currency }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(status.name)
        parcel.writeInt(confirmedQuotes.size)
        for (quote in confirmedQuotes) {
            quote.writeToParcel(parcel, flags)
        }
        parcel.writeInt(failedQuotes.size)
        for (quote in failedQuotes) {
            quote.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<DustLiquidationConfirm> {
        override fun createFromParcel(parcel: Parcel): DustLiquidationConfirm {
            // The status travels as its enum name. valueOf throws IllegalArgumentException if the
            // name matches no DustLiquidationStatus constant.
            val status = DustLiquidationStatus.valueOf(parcel.readString()!!)
            val confirmedQuotesSize = parcel.readInt()
            val confirmedQuotes = mutableListOf<QuotePrice>()
            repeat(confirmedQuotesSize) {
                confirmedQuotes.add(QuotePrice.CREATOR.createFromParcel(parcel))
            }
            val failedQuotesSize = parcel.readInt()
            val failedQuotes = mutableListOf<QuotePrice>()
            repeat(failedQuotesSize) {
                failedQuotes.add(QuotePrice.CREATOR.createFromParcel(parcel))
            }
            return DustLiquidationConfirm(
                status = status,
                confirmedQuotes = confirmedQuotes,
                failedQuotes = failedQuotes,
            )
        }

        override fun newArray(size: Int): Array<DustLiquidationConfirm?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DustLiquidationConfirm> = Creator()
    }
}
