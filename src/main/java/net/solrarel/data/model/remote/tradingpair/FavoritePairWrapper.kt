/*
 * Wraps one FavoritePair under the JSON "data" key. It parcels that pair by handing both writing
 * and reading to FavoritePair, so the wrapper adds no bytes of its own.
 */
package net.solrarel.data.model.remote.tradingpair

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class FavoritePairWrapper(
    @field:SerializedName("data")
    val data: FavoritePair,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because nothing is written before the inner pair, the parcel holds only the pair string.
        // createFromParcel must therefore read it through FavoritePair.CREATOR from the same
        // position.
        data.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoritePairWrapper> = Creator()
    }

    class Creator : Parcelable.Creator<FavoritePairWrapper> {
        override fun createFromParcel(parcel: Parcel): FavoritePairWrapper {
            return FavoritePairWrapper(FavoritePair.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FavoritePairWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
