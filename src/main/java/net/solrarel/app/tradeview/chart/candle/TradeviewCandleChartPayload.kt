/*
 * Carries one flag, whether the chart is fullscreen, through a Parcel.
 */
package net.solrarel.app.tradeview.chart.candle

import android.os.Parcel
import android.os.Parcelable

data class TradeviewCandleChartPayload(
    val isFullscreen: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // The flag is stored as an int, 1 or 0.
        out.writeInt(if (isFullscreen) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TradeviewCandleChartPayload> {
        override fun createFromParcel(parcel: Parcel): TradeviewCandleChartPayload {
            // Any nonzero int reads back as true.
            return TradeviewCandleChartPayload(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TradeviewCandleChartPayload?> {
            return arrayOfNulls(size)
        }
    }
}
