/*
 * Parcelable arguments for opening a fullscreen chart of one trading pair and chart type.
 */
package net.solrarel.app.tradeview.fullscreen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.navigation.ChartType2

@Parcelize
data class TradeviewFullscreenPayload(val tradingPair: String, val chartType: ChartType2) : Parcelable
