/*
 * Holds an order-book snapshot: two timestamps and optional bid and ask lists, each entry itself a
 * list of BigDecimal values. Gson fills it from JSON by the annotated names, and the Parcelable
 * methods copy it through a Parcel. writeToParcel and CREATOR must keep the same field order, and
 * the private writer and reader share one nested-list layout.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class OrdersLive(
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("microtimestamp") val microTimestamp: Long,
    @SerializedName("bids") val bids: List<List<BigDecimal>>?,
    @SerializedName("asks") val asks: List<List<BigDecimal>>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(timestamp)
        writeLong(microTimestamp)
        writeNestedList(bids)
        writeNestedList(asks)
    }

    // A presence flag, then the outer size, then each inner list's size and its elements
    private fun Parcel.writeNestedList(list: List<List<BigDecimal>>?) {
        if (list == null) {
            // A 0 flag stands for null; an empty list still writes flag 1 then size 0, so
            // emptiness and null stay distinct.
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            for (inner in list) {
                writeInt(inner.size)
                for (elem in inner) {
                    writeSerializable(elem)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdersLive> {
            override fun createFromParcel(source: Parcel) = with(source) {
                OrdersLive(
                    timestamp = readLong(),
                    microTimestamp = readLong(),
                    bids = readListOfListOfBigDecimals(),
                    asks = readListOfListOfBigDecimals()
                )
            }

            // Mirrors writeNestedList: for bids of [[1.5, 2]] it reads flag 1, outer size 1, inner
            // size 2, then two BigDecimals.
            private fun Parcel.readListOfListOfBigDecimals(): MutableList<MutableList<BigDecimal>>? {
                return when (readInt()) {
                    // Any nonzero flag is treated as present, matching the 1 that writeNestedList
                    // writes.
                    0 -> null
                    else -> {
                        val length = readInt()
                        val list = mutableListOf<MutableList<BigDecimal>>()
                        for (i in 0 until length) {
                            val numBigDecimals = readInt()
                            val innerList = mutableListOf<BigDecimal>()
                            for (j in 0 until numBigDecimals) {
                                // The element type is non-null, so every value read here must be a
                                // BigDecimal.
                                innerList.add(readSerializable() as BigDecimal)
                            }
                            list.add(innerList)
                        }
                        list
                    }
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<OrdersLive?>(size)
        }
    }
}
