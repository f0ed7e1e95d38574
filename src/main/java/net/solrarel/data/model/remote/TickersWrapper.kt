/*
 * Wraps the ticker list found under the JSON key "data" and parcels it by delegating each element
 * to Ticker.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class TickersWrapper(
    @SerializedName("data")
    val tickers: List<Ticker>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many tickers follow; an empty list writes
        // only 0.
        parcel.writeInt(tickers.size)
        for (ticker in tickers) {
            ticker.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TickersWrapper> {
        override fun createFromParcel(parcel: Parcel): TickersWrapper {
            val size = parcel.readInt()
            val list = ArrayList<Ticker>(size)
            for (i in 0 until size) {
                // Relies on each Ticker consuming exactly the bytes its writeToParcel produced, so
                // the entries stay aligned.
                list.add(Ticker.CREATOR.createFromParcel(parcel))
            }
            return TickersWrapper(list)
        }

        override fun newArray(size: Int): Array<TickersWrapper?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TickersWrapper> = Creator()
    }
}
