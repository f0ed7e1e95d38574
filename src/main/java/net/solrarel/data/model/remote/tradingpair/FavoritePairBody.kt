/*
 * Carries a single pair string, mapped by Gson from the "pairId" key. Its Parcel layout is the
 * same single string as FavoritePair's: writeToParcel writes it, and the nested Creator, reachable
 * as CREATOR, reads it back.
 */
package net.solrarel.data.model.remote.tradingpair

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class FavoritePairBody(
    @field:SerializedName("pairId")
    val pair: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pair)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoritePairBody> = Creator()
    }

    class Creator : Parcelable.Creator<FavoritePairBody> {
        override fun createFromParcel(parcel: Parcel): FavoritePairBody {
            // Expects exactly the string written by writeToParcel; a null slot makes the !! throw.
            return FavoritePairBody(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FavoritePairBody?> {
            return arrayOfNulls(size)
        }
    }
}
