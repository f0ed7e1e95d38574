/*
 * Wraps the list of trading pairs that Gson finds under the "data" key. In a Parcel it is stored
 * as a count followed by each pair's fields written inline, and createFromParcel reads the count
 * and then rebuilds that many pairs.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TradingPairsWrapper(
    @SerializedName("data") val tradingPairs: List<TradingPair>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(tradingPairs.size)
        for (item in tradingPairs) {
            // Items are written without class information, so the reader has to call
            // TradingPair.CREATOR directly, not a generic Parcelable read.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TradingPairsWrapper> {
        override fun createFromParcel(parcel: Parcel): TradingPairsWrapper {
            return TradingPairsWrapper(
                mutableListOf<TradingPair>().apply {
                    // The count is read once, when the range is built and before any item is read.
                    // For example, a count of 3 is followed by three pair records, and a count of
                    // 0 gives an empty list.
                    for (i in 0 until parcel.readInt()) {
                        add(TradingPair.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TradingPairsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingPairsWrapper> = Creator()
    }
}
