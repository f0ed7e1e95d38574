/*
 * Supplies one ViewPager2 page per TradeScreenSubType, in enum order, each built with a payload
 * that pairs the fixed screen type with that page's subtype. INSTANT and MARKET pages share
 * InstantMarketFragment, and LIMIT and STOP pages share TradeLimitStopFragment.
 */
package net.solrarel.app.trade.type

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.solrarel.app.trade.type.subtype.TradeSubtypePayload
import net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketFragment
import net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.appdomain.model.TradeScreenType

class TradeScreenPagerAdapter constructor(
    fragment: Fragment,
    private val tradeScreenType: TradeScreenType
) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows the enum, so a new subtype adds a page and also needs a branch in
     * createFragment's when.
     */
    override fun getItemCount(): Int = TradeScreenSubType.values().size

    override fun createFragment(position: Int): Fragment {
        // The position indexes the enum directly and stays in range because it is always below
        // getItemCount.
        val currentSubType = TradeScreenSubType.values()[position]
        val payload = TradeSubtypePayload(tradeScreenType, currentSubType)
        timber.log.Timber.Forest.d("[app] tradeType tradeScreenSubType:$currentSubType position:$position")

        return when (currentSubType) {
            TradeScreenSubType.INSTANT, TradeScreenSubType.MARKET -> InstantMarketFragment.newInstance(payload)
            TradeScreenSubType.LIMIT, TradeScreenSubType.STOP -> TradeLimitStopFragment.newInstance(payload)
        }
    }
}
