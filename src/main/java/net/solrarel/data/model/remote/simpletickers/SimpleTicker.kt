/*
 * Ticker for one asset with last and open prices, read from JSON by Gson and sent between Android
 * components through hand-written Parcelable code.
 */
package net.solrarel.data.model.remote.simpletickers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SimpleTicker(
    @SerializedName("asset")
    val asset: String,
    @SerializedName("last")
    val last: BigDecimal,
    @SerializedName("open")
    val open: BigDecimal
): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Joins asset and currency with no separator, so asset "BTC" with "USD" gives "BTCUSD".
     */
    fun pair(currency: String): String = asset + currency

    /**
     * Writes asset, last, open in that order; createFromParcel reads them back in the same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset)
        parcel.writeSerializable(last)
        parcel.writeSerializable(open)
    }

    companion object CREATOR : Parcelable.Creator<SimpleTicker> {
        override fun createFromParcel(parcel: Parcel): SimpleTicker {
            // The !! throws when the parceled asset is null.
            return SimpleTicker(parcel.readString()!!, parcel.readSerializable() as BigDecimal, parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<SimpleTicker?>{
            return arrayOfNulls(size)
        }
    }
}
