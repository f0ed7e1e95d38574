/*
 * Gson envelope that carries one candle under the data key and is parcelable by handing the work
 * to CurrentCandle. The wrapper writes nothing of its own, so its parcel layout is the same as a
 * bare CurrentCandle's.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class CurrentCandleWrapper(
    @SerializedName("data")
    val currentCandle: CurrentCandle
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrentCandleWrapper> {

            // Reuses the candle's creator, which reads the six fields that writeToParcel below has
            // the candle write.
            override fun createFromParcel(parcel: Parcel): CurrentCandleWrapper =
                CurrentCandleWrapper(
                    currentCandle = CurrentCandle.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<CurrentCandleWrapper?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currentCandle.writeToParcel(parcel, flags)
    }
}
