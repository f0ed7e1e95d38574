/*
 * Supplies the markets pager's pages, one per MarketTabs item. Each ListTab value maps to a new
 * market list fragment or a new assets fragment.
 */
package net.solrarel.app.markets

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.filters.Filters
import app.navigation.ListTab
import net.solrarel.app.markets.assets.AssetsFragment
import net.solrarel.app.markets.assets.SelectedFilterParcel
import net.solrarel.app.markets.markets.MarketsFragment as MarketListFragment
import net.solrarel.commondomain.model.FilterSubItem

class MarketsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Read only when an assets page is created, so a change made after that does not reach the
     * existing page.
     */
    private var selectedFilter: FilterSubItem = Filters.currencyAll

    override fun createFragment(position: Int): Fragment {
        // position indexes MarketTabs.getItems(), and the when must cover every ListTab value it
        // can return.
        return when (MarketTabs.getItems()[position]) {
            ListTab.MARKETS -> MarketListFragment.createInstance()
            ListTab.ASSETS -> AssetsFragment.newInstance(SelectedFilterParcel(selectedFilter))
        }
    }

    override fun getItemCount(): Int {
        return MarketTabs.getItems().size
    }

    fun setSelectedFilter(selectedFilter: FilterSubItem) {
        this.selectedFilter = selectedFilter
    }

}
