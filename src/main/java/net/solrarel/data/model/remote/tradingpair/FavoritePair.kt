/*
 * Maps a JSON object whose "pairId" string is stored in pair. The same value can be written to an
 * Android Parcel by writeToParcel and rebuilt by the nested Creator, which is exposed as the
 * static CREATOR field.
 */
package net.solrarel.data.model.remote.tradingpair

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class FavoritePair(
    @field:SerializedName("pairId")
    val pair: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pair)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoritePair> = Creator()
    }

    class Creator : Parcelable.Creator<FavoritePair> {
        override fun createFromParcel(parcel: Parcel): FavoritePair {
            // Reads back the one string writeToParcel wrote; the !! throws if that slot holds
            // null.
            return FavoritePair(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FavoritePair?> {
            return arrayOfNulls(size)
        }
    }
}
