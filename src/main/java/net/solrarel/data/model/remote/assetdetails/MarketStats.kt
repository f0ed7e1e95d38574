/*
 * Holds market figures that Gson fills into nullable private fields, and exposes them through
 * public getters that give zero for a missing value. It is parcelled by hand. writeToParcel writes
 * the four BigDecimal fields as Serializable values and then the rank. CREATOR.createFromParcel
 * reads them back in the same order, so the two must change together.
 */
package net.solrarel.data.model.remote.assetdetails

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class MarketStats(
    @SerializedName("marketCap")
    private val _marketCap: BigDecimal?,
    @SerializedName("circulatingSupply")
    private val _circulatingSupply: BigDecimal?,
    @SerializedName("volume24")
    private val _volume24: BigDecimal?,
    @SerializedName("allTimeHigh")
    private val _allTimeHigh: BigDecimal?,
    @SerializedName("rank")
    private val _rank: Int?
) : Parcelable {
    /**
     * Each getter reads its nullable field on every access, so a field missing from the JSON
     * reports zero; a real zero and a missing value look the same here.
     */
    val allTimeHigh: BigDecimal
        get() = _allTimeHigh ?: BigDecimal.ZERO
    val circulatingSupply: BigDecimal
        get() = _circulatingSupply ?: BigDecimal.ZERO
    val marketCap: BigDecimal
        get() = _marketCap ?: BigDecimal.ZERO
    val rank: Int
        get() = _rank ?: 0
    val volume24: BigDecimal
        get() = _volume24 ?: BigDecimal.ZERO

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the raw nullable fields, not the zero-defaulted getters, so a null survives the round
     * trip; the order must match the constructor arguments read in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(_marketCap)
        dest.writeSerializable(_circulatingSupply)
        dest.writeSerializable(_volume24)
        dest.writeSerializable(_allTimeHigh)
        // Rank is written as a presence flag followed by the value
        if (_rank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_rank)
        }
    }

    companion object CREATOR : Parcelable.Creator<MarketStats> {
        override fun createFromParcel(parcel: Parcel): MarketStats {
            // For a missing rank the parcel holds only 0 and the second readInt is skipped; for
            // rank 5 it holds 1 then 5, giving 5.
            return MarketStats(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MarketStats?> {
            return arrayOfNulls(size)
        }
    }
}
