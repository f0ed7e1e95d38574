/*
 * Holds one market ticker read from JSON through the SerializedName keys and implements Parcelable
 * by hand, with two derived values: the change from open to last, and a pair name run through
 * normalizeWithoutSlashes. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order as the constructor, so any added or reordered field has to change both. CREATOR
 * exposes the Creator to Android.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.extensions.normalizeWithoutSlashes
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Ticker(
    @SerializedName("high")
    val high: BigDecimal,
    @SerializedName("bid")
    val bid: BigDecimal,
    @SerializedName("volume")
    val volume: BigDecimal,
    @SerializedName("pair")
    private val _pair: String,
    @SerializedName("low")
    val low: BigDecimal,
    @SerializedName("ask")
    val ask: BigDecimal,
    @SerializedName("last")
    val last: BigDecimal,
    @SerializedName("open")
    val open: BigDecimal,
    @SerializedName("microtimestamp")
    val timestamp: String
) : Parcelable {

    /**
     * Computed on every read rather than stored; for example, open 100.50 and last 102.00 give
     * 1.50, and it is negative when last is below open.
     */
    val deltaAmount: BigDecimal
        get() = last.subtract(open)

    /**
     * Normalizes on each access; the raw _pair is what gets parcelled and compared by equals.
     */
    val pair: String
        get() = _pair.normalizeWithoutSlashes()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(high)
            writeSerializable(bid)
            writeSerializable(volume)
            // Writes the raw _pair, not pair, so the object read back is equal to this one.
            writeString(_pair)
            writeSerializable(low)
            writeSerializable(ask)
            writeSerializable(last)
            writeSerializable(open)
            writeString(timestamp)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Ticker> {
        /**
         * Reads in exactly the writeToParcel order; the !! throws if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel): Ticker = Ticker(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Ticker?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField turns CREATOR into a plain static field, which is how Android's Parcelable
         * machinery finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Ticker> = Creator()
    }
}
