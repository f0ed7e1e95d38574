/*
 * Holds a percent change and a table of price rows from JSON, where each row is a list of untyped
 * values. It is parceled as the double, then the row count, then each row as its own size followed
 * by its values. Because each row carries its own size, rows of different lengths survive the
 * round trip.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Day(
    @SerializedName("percent_change")
    val percentChange: Double,
    @SerializedName("prices")
    val prices: List<List<Any>>,
) : Parcelable {
  constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        mutableListOf<List<Any>>().also { outList ->
            repeat(parcel.readInt()) {
                // readValue returns Any?, so each row is built as a nullable list and cast
                // unchecked to the List<Any> the field expects.
                @Suppress("UNCHECKED_CAST")
                outList.add(
                    mutableListOf<Any?>().apply {
                        repeat(parcel.readInt()) {
                            // This class's loader is passed so that readValue can resolve any
                            // value type it has to look up by class.
                            add(parcel.readValue(Day::class.java.classLoader))
                        }
                    } as List<Any>
                )
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(percentChange)
        parcel.writeInt(prices.size)
        prices.forEach {
            // For example, rows [[1, 2.5], [3]] are written as the double, then 2, then 2, 1, 2.5,
            // then 1, 3.
            parcel.writeInt(it.size)
            it.forEach { any ->
                parcel.writeValue(any)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
