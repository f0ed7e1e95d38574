/*
 * Feeds ViewPager2 one TradeTypeFragment per entry of TradeScreenItems, so page count and page
 * content come from the same list.
 */
package net.solrarel.app.trade

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.solrarel.app.trade.type.TradeScreenTypeParcel
import net.solrarel.app.trade.type.TradeTypeFragment

class TradePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return TradeScreenItems.getItems().size
    }

    override fun createFragment(pos: Int): Fragment {
        // Indexing stays in bounds because pos is below getItemCount(), which reads the same list.
        return TradeTypeFragment.newInstance(TradeScreenTypeParcel(TradeScreenItems.getItems()[pos]))
    }
}
