/*
 * Carries an optional bid and ask price with their amounts, filled by Gson from the annotated JSON
 * names and passable through an Android Parcel. Each field is written as a Serializable in a fixed
 * order and read back in that same order, so writeToParcel and CREATOR must change together.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class OrderLive(
    @SerializedName("bid") val bid: BigDecimal?,
    @SerializedName("amountBid") val amountBid: BigDecimal?,
    @SerializedName("ask") val ask: BigDecimal?,
    @SerializedName("amountAsk") val amountAsk: BigDecimal?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel.writeSerializable accepts null, so a missing price or amount round-trips as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(bid)
        writeSerializable(amountBid)
        writeSerializable(ask)
        writeSerializable(amountAsk)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderLive> {
            // Reads in the order writeToParcel wrote: bid, amountBid, ask, then amountAsk; the
            // nullable casts let a null value come back through.
            override fun createFromParcel(source: Parcel) = with(source) {
                OrderLive(
                    bid = readSerializable() as BigDecimal?,
                    amountBid = readSerializable() as BigDecimal?,
                    ask = readSerializable() as BigDecimal?,
                    amountAsk = readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderLive?>(size)
        }
    }
}
