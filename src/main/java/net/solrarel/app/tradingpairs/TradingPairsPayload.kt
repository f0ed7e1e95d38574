/*
 * Carries a source string and a mode between Android components as a Parcelable, written and read
 * field by field.
 */
package net.solrarel.app.tradingpairs

import android.os.Parcel
import android.os.Parcelable

data class TradingPairsPayload(val source: String, val type: TradingPairsMode) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingPairsPayload> = PayloadCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(source)
            // The mode is stored by enum name. Reading must follow the same order, and valueOf
            // throws if the name matches no TradingPairsMode constant.
            writeString(type.name)
        }
    }

    class PayloadCreator : Parcelable.Creator<TradingPairsPayload> {
        override fun createFromParcel(parcel: Parcel) =
            TradingPairsPayload(
                parcel.readString()!!, // expected not-null String
                TradingPairsMode.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<TradingPairsPayload>(size)
    }
}
