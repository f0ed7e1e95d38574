/*
 * Wraps a trade type integer as a Parcelable so it can travel in a Bundle, written and read back
 * as a single int.
 */
package net.solrarel.app.trade

import android.os.Parcel
import android.os.Parcelable

data class TradePayload(val tradeType: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tradeType)
    }

    /**
     * Named CREATOR so the Android parcel framework finds it; createFromParcel reads the one int
     * that writeToParcel writes.
     */
    companion object CREATOR : Parcelable.Creator<TradePayload> {
        override fun createFromParcel(parcel: Parcel): TradePayload {
            return TradePayload(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TradePayload?> {
            return arrayOfNulls(size)
        }
    }
}
