/*
 * Carries one trading pair string across a Parcel, written and read back as a single string.
 */
package net.solrarel.app.tradeview

import android.os.Parcel
import android.os.Parcelable

data class TradeviewPayload(
    val tradingPair: String,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(tradingPair)
    }

    override fun describeContents() = 0

    class TradeviewPayloadCreator : Parcelable.Creator<TradeviewPayload> {
        override fun createFromParcel(source: Parcel): TradeviewPayload {
            // The non-null assertion throws if the parcel holds a null string; writeToParcel never
            // writes one, because tradingPair is non-null.
            return TradeviewPayload(source.readString()!!)
        }

        override fun newArray(size: Int): Array<TradeviewPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeviewPayload> = TradeviewPayloadCreator()
    }
}
