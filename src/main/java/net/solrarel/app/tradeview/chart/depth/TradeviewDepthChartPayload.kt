/*
 * Parcelable argument holding only the fullscreen flag. It is written as an int, 1 or 0, and read
 * back with any non-zero value meaning true.
 */
package net.solrarel.app.tradeview.chart.depth

import android.os.Parcel
import android.os.Parcelable

data class TradeviewDepthChartPayload(
    val isFullscreen: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(if (isFullscreen) 1 else 0)
    }

    class PayloadCreator : Parcelable.Creator<TradeviewDepthChartPayload> {
        override fun createFromParcel(parcel: Parcel) = TradeviewDepthChartPayload(parcel.readInt() != 0)
        override fun newArray(size: Int): Array<TradeviewDepthChartPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeviewDepthChartPayload> = PayloadCreator()
    }
}
