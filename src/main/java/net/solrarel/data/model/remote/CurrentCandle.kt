/*
 * Price candle with volume, high, low, open and close values and a time taken from the JSON
 * timestamp key. Gson parses it, and it is parcelable for Android. writeToParcel and
 * createFromParcel must keep the same field order: volume, high, low, time, close, open.
 * Reordering only one side moves every later value into the wrong field. Swapping a double with
 * the long also makes the bytes read as the wrong type.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CurrentCandle(
    @SerializedName("volume")
    val volume: Double,
    @SerializedName("high")
    val high: Double,
    @SerializedName("low")
    val low: Double,
    @SerializedName("timestamp")
    val time: Long,
    @SerializedName("close")
    val close: Double,
    @SerializedName("open")
    val open: Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrentCandle> {

            // Each read takes the next value in the parcel, so this sequence has to match
            // writeToParcel below exactly.
            override fun createFromParcel(parcel: Parcel): CurrentCandle =
                CurrentCandle(
                    volume = parcel.readDouble(),
                    high = parcel.readDouble(),
                    low = parcel.readDouble(),
                    time = parcel.readLong(),
                    close = parcel.readDouble(),
                    open = parcel.readDouble()
                )

            override fun newArray(size: Int): Array<CurrentCandle?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeDouble(volume)
        writeDouble(high)
        writeDouble(low)
        writeLong(time)
        writeDouble(close)
        writeDouble(open)
    }
}
