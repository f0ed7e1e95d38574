/*
 * Holds price extremes, a percent change and price rows, parcelled by hand in a fixed order. The
 * nested Extremes comes first, then the double, then the rows as counts followed by values.
 * createFromParcel reads them back in that same order.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Week(
    @SerializedName("extremes")
    val extremes: Extremes,
    @SerializedName("percent_change")
    val percentChange: Double,
    @SerializedName("prices")
    val prices: List<List<Any>>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Extremes writes its fields inline, so its creator must read back exactly what it wrote,
        // or the percent change and rows are read from the wrong place.
        extremes.writeToParcel(parcel, flags)
        parcel.writeDouble(percentChange)

        // The rows use the same layout as in Month: the row count, then each row's length and its
        // tagged values, so [[1, 2.5]] writes 1, 2, 1, 2.5.
        parcel.writeInt(prices.size)
        for (list in prices) {
            parcel.writeInt(list.size)
            for (value in list) {
                parcel.writeValue(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Week> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Week {
            val extremes = Extremes.CREATOR.createFromParcel(parcel)
            val percentChange = parcel.readDouble()
            val pricesSize = parcel.readInt()
            val pricesList = mutableListOf<MutableList<Any?>>()
            for (i in 0 until pricesSize) {
                val list = mutableListOf<Any?>()
                val listSize = parcel.readInt()
                for (j in 0 until listSize) {
                    // readValue uses the type tag stored by writeValue and this class loader to
                    // rebuild each value.
                    val value = parcel.readValue(Week::class.java.classLoader)
                    list.add(value)
                }
                pricesList.add(list)
            }
            // The rows were collected as Any? and are cast unchecked to the non-null list type.
            return Week(
                extremes,
                percentChange,
                pricesList as List<List<Any>>
            )
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }
}
