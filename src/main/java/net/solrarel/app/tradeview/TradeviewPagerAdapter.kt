/*
 * Supplies ViewPager2 pages, one for each entry of ChartTypes.getItems(), building either a candle
 * chart fragment or a depth chart fragment. Each fragment it creates is kept through a weak
 * reference. Callers can reach the current candle or depth chart through the two getters without
 * keeping it alive. A getter returns null before that page is created or after the fragment is
 * collected. Only the candle fragment is given the TradeviewListener.
 */
package net.solrarel.app.tradeview

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.navigation.ChartType2
import java.lang.ref.WeakReference
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartPayload
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartPayload

class TradeviewPagerAdapter(
    fragment: Fragment,
    private val listener: TradeviewListener
) : FragmentStateAdapter(fragment) {
    /**
     * Overwritten each time createFragment builds a page of that type, so it points at the latest
     * one.
     */
    private var candleChartFragmentReference: WeakReference<TradeviewCandleChartFragment>? = null
    private var depthChartFragmentReference: WeakReference<TradeviewDepthChartFragment>? = null

    override fun createFragment(position: Int): Fragment {
        // Pages are indexed by ChartTypes.getItems(), and getItemCount uses the same list, so positions
        // stay in range.
        return when (ChartTypes.getItems()[position]) {
            ChartType2.CANDLE -> {
                TradeviewCandleChartFragment.newInstance(TradeviewCandleChartPayload(false), listener).apply {
                    candleChartFragmentReference = WeakReference(this)
                }
            }
            ChartType2.DEPTH -> {
                TradeviewDepthChartFragment.newInstance(TradeviewDepthChartPayload(false)).apply {
                    depthChartFragmentReference = WeakReference(this)
                }
            }
        }
    }

    override fun getItemCount(): Int = ChartTypes.getItems().size

    val candleChartFragment: TradeviewCandleChartFragment? get() {
        return candleChartFragmentReference?.get()
    }

    val depthChartFragment: TradeviewDepthChartFragment? get() {
        return depthChartFragmentReference?.get()
    }
}
