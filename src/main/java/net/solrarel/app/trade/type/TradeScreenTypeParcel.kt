/*
 * Wraps a TradeScreenType so it can travel in a Bundle as a Parcelable.
 */
package net.solrarel.app.trade.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.appdomain.model.TradeScreenType

@Parcelize
class TradeScreenTypeParcel(val tradeScreenType: TradeScreenType) : Parcelable
