/*
 * Parcelable pair of screen type and subtype that the pager passes to each page fragment's
 * newInstance.
 */
package net.solrarel.app.trade.type.subtype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType

@Parcelize
data class TradeSubtypePayload(
    val tradeScreenType: TradeScreenType,
    val tradeScreenSubType: TradeScreenSubType
) : Parcelable
