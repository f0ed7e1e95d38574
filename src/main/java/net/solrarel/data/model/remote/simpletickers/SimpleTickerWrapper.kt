/*
 * Wraps the ticker list under the JSON key data and parcels it as a count followed by each ticker
 * written inline in SimpleTicker's own layout.
 */
package net.solrarel.data.model.remote.simpletickers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SimpleTickerWrapper(
    @SerializedName("data")
    val data: List<SimpleTicker>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many tickers to read; an empty list writes
        // just 0.
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SimpleTickerWrapper> {
        override fun createFromParcel(parcel: Parcel): SimpleTickerWrapper {
            val size = parcel.readInt()
            val list = ArrayList<SimpleTicker>(size)

            for (i in 0 until size) {
                // Reads one ticker at a time from the shared parcel position, relying on
                // SimpleTicker's fixed write order.
                list.add(SimpleTicker.createFromParcel(parcel))
            }
            return SimpleTickerWrapper(list)
        }

        override fun newArray(size: Int): Array<SimpleTickerWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
