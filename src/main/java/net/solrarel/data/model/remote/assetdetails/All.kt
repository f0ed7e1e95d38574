/*
 * Holds a percent change and a list of price rows whose entries have no fixed type, and parcels
 * them as the double, the row count, then each row as its length and its values written with
 * writeValue.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class All(
    @SerializedName("percent_change") val percentChange: Double,
    @SerializedName("prices") val prices: List<List<Any?>>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeDouble(percentChange)
        writeInt(prices.size)
        // For two rows of two entries the layout is: double, 2, then 2 and two values, twice; rows
        // may differ in length.
        prices.forEach {
            writeInt(it.size)
            it.forEach(out::writeValue)
        }
    }

    companion object CREATOR : Parcelable.Creator<All> {
        override fun createFromParcel(inParcel: Parcel) = All(
            percentChange = inParcel.readDouble(),
            prices = inParcel.readInt().let { outerSize ->
                ArrayList<List<Any?>>(outerSize).also { prices ->
                    repeat(outerSize) {
                        prices.add(inParcel.readInt().let { innerSize ->
                            ArrayList<Any?>(innerSize).also { values ->
                                repeat(innerSize) {
                                    // Values are read with this class's loader, matching the
                                    // writeValue calls one for one.
                                    values.add(inParcel.readValue(All::class.java.classLoader))
                                }
                            }
                        })
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<All?>(size)
    }
}
