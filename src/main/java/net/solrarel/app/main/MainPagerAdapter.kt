/*
 * Feeds a ViewPager2 with one fragment per entry of items, choosing the fragment class from the
 * tab at that position. Each fragment it creates is also held through a weak reference. The getter
 * methods return that instance, or the first matching fragment in the activity's fragment manager
 * once the reference is empty or was never set.
 */
package net.solrarel.app.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference
import net.solrarel.app.MainTab
import net.solrarel.app.dashboard.DashboardFragment
import net.solrarel.app.markets.MarketsFragment as MainMarketsFragment
import net.solrarel.app.portfolio.PortfolioFragment
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.SettingsPayload

class MainPagerAdapter(
    private val activity: FragmentActivity,
    val items: List<MainTab>
) : FragmentStateAdapter(activity) {

    /**
     * Weak references let a page fragment be destroyed by the fragment manager without this
     * adapter keeping it in memory. Each one is overwritten whenever createFragment builds that
     * tab again.
     */
    private var dashboardFragmentReference: WeakReference<DashboardFragment>? = null
    private var marketsFragmentReference: WeakReference<MainMarketsFragment>? = null
    private var portfolioFragmentReference: WeakReference<PortfolioFragment>? = null
    private var settingsFragmentReference: WeakReference<SettingsFragment>? = null

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // Tabs other than the four handled here fall to the else branch and throw, so items should
        // hold only those tabs.
        return when (items[position]) {
            MainTab.DASHBOARD -> DashboardFragment.newInstance()
                .also { dashboardFragmentReference = WeakReference(it) }

            MainTab.MARKETS -> MainMarketsFragment.newInstance()
                .also { marketsFragmentReference = WeakReference(it) }

            MainTab.PORTFOLIO -> PortfolioFragment.newInstance()
                .also { portfolioFragmentReference = WeakReference(it) }

            // The settings page always gets the same fixed payload, whatever its position.
            MainTab.SETTINGS -> SettingsFragment.newInstance(
                SettingsPayload(true, true, "net.solrarel.app")
            ).also { settingsFragmentReference = WeakReference(it) }

            else -> throw UnsupportedOperationException("No such fragment exists")
        }
    }

    // When the weak reference is gone, the fragment is looked up in the fragment manager.
    fun getDashboardFragment(): Fragment? = dashboardFragmentReference?.get()
        ?: activity.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }

    fun getMarketsFragment(): MainMarketsFragment = marketsFragmentReference?.get()
        ?: activity.supportFragmentManager.fragments.firstOrNull { it is MainMarketsFragment } as MainMarketsFragment

    fun getPortfolioFragment(): Fragment? = portfolioFragmentReference?.get()
        ?: activity.supportFragmentManager.fragments.firstOrNull { it is PortfolioFragment }

    fun getSettingsFragment(): Fragment? = settingsFragmentReference?.get()
        ?: activity.supportFragmentManager.fragments.firstOrNull { it is SettingsFragment }
}
