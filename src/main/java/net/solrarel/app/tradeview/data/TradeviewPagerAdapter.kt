/*
 * Supplies the trade data tabs as pager pages, each a TradeviewDataFragment2 built at small size
 * for the adapter's trading pair. The adapter holds only weak references to the fragments it
 * creates, so it never keeps a page alive. getTradesFragment lets a caller reach the live trades
 * page while that page still exists.
 */
package net.solrarel.app.tradeview.data

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.TradesTab
import java.lang.ref.WeakReference

/**
 * Only the tabs in TradeDataTypes.getItems() are pages, so the position passed in here is always a
 * valid index into that list.
 */
class TradeviewPagerAdapter(fragment: Fragment, private val pair: String) : FragmentStateAdapter(fragment) {

    private var orderBookFragmentReference: WeakReference<TradeviewDataFragment2>? = null
    private var tradesFragmentReference: WeakReference<TradeviewDataFragment2>? = null

    override fun createFragment(position: Int): Fragment {
        // This when has no else branch, so every TradesTab value must have a branch here.
        return when (TradeDataTypes.getItems()[position]) {
            TradesTab.ORDER_BOOK -> TradeviewDataFragment2.newInstance(TradeviewDataPayload(ChartDataType.ORDER_BOOK, ChartSize.SMALL, pair)).also {
                orderBookFragmentReference = WeakReference(it)
            }
            TradesTab.LAST_TRADES -> TradeviewDataFragment2.newInstance(TradeviewDataPayload(ChartDataType.LAST_TRADES, ChartSize.SMALL, pair)).also {
                tradesFragmentReference = WeakReference(it)
            }
        }
    }

    /**
     * Returns null until createFragment has built the trades page, and again once that fragment
     * has been garbage collected.
     */
    fun getTradesFragment(): TradeviewDataFragment2? = tradesFragmentReference?.get()

    override fun getItemCount(): Int = TradeDataTypes.getItems().size
}
