/*
 * Parcelable arguments telling a trade data page which data type, chart size and trading pair to
 * show.
 */
package net.solrarel.app.tradeview.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TradeviewDataPayload(val type: ChartDataType, val screenSize: ChartSize, val tradingPair: String) : Parcelable
