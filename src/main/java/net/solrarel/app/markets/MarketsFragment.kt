/*
 * Hosts a two-page ViewPager2 linked to a TabLayout, labelling each tab and saving the chosen tab
 * position through MainMarketViewModel. Navigation events from the activity-scoped ChartViewModel
 * switch pages, and they can change the filter the adapter hands to a newly created assets page.
 * onCreateView inflates the layout into the base fragment's container. onViewCreated then
 * subscribes to events and builds the pager.
 */
package net.solrarel.app.markets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.MarketsBinding
import app.filters.Filters
import app.navigation.ApplyFilterPayload
import app.navigation.ChartViewModel
import app.navigation.ItemSelectedEvent
import app.navigation.NavigationEvent
import app.navigation.ResetFilterPayload
import app.navigation.TabSelectedEvent
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.common.extensions.observeChanges
import app.util.KeyboardHelper

class MarketsFragment : HiltMarketsFragment() {
    companion object {
        fun newInstance() = MarketsFragment()
    }

    lateinit var rootNavigationController: NavigationController
    private lateinit var binding: MarketsBinding
    /**
     * Shared with the host activity, so events posted there or by sibling fragments reach this
     * fragment.
     */
    private val navigationViewModel: ChartViewModel by activityViewModels()
    private val viewModel: MainMarketViewModel by viewModels()
    private lateinit var adapter: MarketsPagerAdapter

    private fun setupViewPager() {
        binding.tlMarketTabs.addOnTabSelectedListener(onTabSelectedListener)
        adapter = MarketsPagerAdapter(this)
        binding.vpViews.adapter = adapter
        // Swiping is turned off, so the page changes only through a tab tap or selectTab.
        binding.vpViews.isUserInputEnabled = false
        // The mediator creates one tab for each adapter item and keeps the tab and page selection
        // in step. configureTab gives each tab its label.
        TabLayoutMediator(binding.tlMarketTabs, binding.vpViews) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    /**
     * Only positions 0 and 1 have labels; any other position throws, so each extra adapter page
     * needs a new branch in both when blocks.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setContentDescription(
            when (position) {
                0 -> "markets_tab_button"
                1 -> "assets_tab_button"
                else -> throw IllegalArgumentException("Unknown position")
            }
        )
        tab.setText(
            when (position) {
                0 -> getString(R.string.navigation_tab_bar_markets)
                1 -> getString(R.string.navigation_tab_bar_assets)
                else -> throw IllegalArgumentException("Unknown position")
            }
        )
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // context!! and activity!! throw if a tab is selected while the fragment is detached.
            val selectedColor = ContextCompat.getColor(context!!, R.color.tab_selected_text_color)
            val unselectedColor = ContextCompat.getColor(context!!, R.color.tab_text_color)
            // A transparent indicator color hides the selected tab indicator
            val transparentColor = ContextCompat.getColor(context!!, R.color.transparent)
            KeyboardHelper.hideKeyboard(activity!!)
            // Reapplied on every selection; the transparent indicator leaves only the text colours
            // to mark the selected tab.
            binding.tlMarketTabs.setSelectedTabIndicatorColor(transparentColor)
            binding.tlMarketTabs.setTabTextColors(unselectedColor, selectedColor)
            tab?.let {
                // Stored so that a later event with no specific target can fall back to this
                // position through selectedScreen.
                viewModel.selectScreen(it.position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    private fun selectTab(position: Int) {
        // Passing false jumps straight to the page without a scroll animation.
        binding.vpViews.setCurrentItem(position, false)
    }

    private fun handleEvent(event: NavigationEvent) {
        when (event) {
            is TabSelectedEvent -> selectTab(event.position)
            is ItemSelectedEvent -> {
                // The filter only changes what the next assets page created by the adapter
                // receives. An assets fragment that already exists keeps its original filter.
                when (event.payload) {
                    is ResetFilterPayload -> adapter.setSelectedFilter(Filters.currencyAll)
                    is ApplyFilterPayload -> adapter.setSelectedFilter(Filters.currencyTopGainers)
                    else -> {}
                }
                // The screen id is used directly as the pager index, so it must be 0 or 1.
                selectTab(event.screen.id)
            }
            else -> selectTab(viewModel.selectedScreen)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is attached into the base layout's container, and the base root is returned,
        // so the base layout wraps this content.
        binding = MarketsBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter when the view is destroyed drops the pager's link to it.
        // setupViewPager creates a new adapter on the next onViewCreated.
        binding.vpViews.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the subscription ends when the view is destroyed.
        navigationViewModel.data.observeChanges(viewLifecycleOwner) {
            handleEvent(it)
        }
        setupViewPager()
    }

    /**
     * Forwards to onScreenResumed, which currently has no effect.
     */
    override fun onLocked() {
        viewModel.onScreenResumed()
    }
}
