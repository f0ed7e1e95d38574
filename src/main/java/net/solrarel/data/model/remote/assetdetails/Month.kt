/*
 * Holds a percent change and a list of price rows, each row a list of untyped values, and copies
 * them through a Parcel by hand. Rows are written as a count, then each row's length and its
 * values. createFromParcel rebuilds them by reading those counts in the same order.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Month(
    @SerializedName("percent_change")
    val percentChange: Double,
    @SerializedName("prices")
    val prices: List<List<Any>>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(percentChange)
        // The counts tell the reader how many values to read; for example, prices [[1, 2.5], [3,
        // 4.0]] writes 2, then 2, 1, 2.5, then 2, 3, 4.0.
        parcel.writeInt(prices.size)
        for (list in prices) {
            parcel.writeInt(list.size)
            for (value in list) {
                parcel.writeValue(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Month> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Month {
            val percentChange = parcel.readDouble()
            val pricesSize = parcel.readInt()
            val pricesList = mutableListOf<MutableList<Any?>>()
            for (i in 0 until pricesSize) {
                val list = mutableListOf<Any?>()
                val listSize = parcel.readInt()
                for (j in 0 until listSize) {
                    // readValue restores each value from the type tag that writeValue stored with
                    // it, using this class loader for any class it has to load.
                    list.add(parcel.readValue(Month::class.java.classLoader))
                }
                pricesList.add(list)
            }
            // The rows are built as Any? and cast unchecked to the non-null type, so the cast
            // itself is not checked at run time.
            return Month(
                percentChange,
                pricesList as List<List<Any>>
            )
        }

        override fun newArray(size: Int): Array<Month?> {
            return arrayOfNulls(size)
        }
    }
}
