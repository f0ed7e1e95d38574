/*
 * Maps a trade win overview wrapper to the TradeWinOverview in its data field, for an RxJava map
 * step.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.tradewin.TradeWinOverview
import net.solrarel.data.model.remote.tradewin.TradeWinOverviewWrapper

object TradeWinOverviewMapper : Function<TradeWinOverviewWrapper, TradeWinOverview> {
    override fun apply(wrapper: TradeWinOverviewWrapper) = wrapper.data
}
