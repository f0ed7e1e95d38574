/*
 * Shows the earn screen inside a base toolbar-and-refresh layout and renders an EarnViewModel's
 * load state into balances, tabs and an item list. Once the view exists, it subscribes to the view
 * model's state and one-off events, and to an activity-wide refresh stream, all tied to the view
 * lifecycle. Each state emission is drawn by a fresh EarnLceObserver. Item clicks, tab changes and
 * pull-to-refresh go back to the view model. A details event is passed to NavigationController.
 */
package net.solrarel.app.earn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import app.databinding.EarnBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.links.AppLinks
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEarn
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.common.earn.EarnActiveItem
import net.solrarel.common.earn.EarnAvailableItem
import net.solrarel.common.earn.EarnDetailsOpenedEvent
import net.solrarel.common.earn.EarnItemBase
import net.solrarel.common.earn.EarnScreenPayload
import net.solrarel.common.earn.EarnState
import net.solrarel.common.earn.EarnViewModel
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.showSnackbar
import app.util.CookieHelper
import app.util.ViewVisibility

class EarnFragment : EarnFragmentBase(), EarnAdapter.EarnItemListener {

    /**
     * Scoped to this fragment, so it is recreated with it, unlike refreshCommonViewModel, which is
     * shared across the hosting activity.
     */
    private val viewModel by viewModels<EarnViewModel>()
    private lateinit var binding: EarnBinding

    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()

    @Inject
    lateinit var navigationController: NavigationController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The base result is discarded. The view returned is rootBinding.root, with the earn
        // layout attached (attachToParent true) inside baseBinding's container.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = EarnBinding.inflate(
            layoutInflater, baseBinding.lBaseToolbarRepoFragmentContainer, true
        )
        return rootBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()

        applyToolbarStyle(ctx)
        setNavigationAction {
            popBackStack()
        }
        setToolbarTitleRes(R.string.earn_list_title)
        setToolbarTitle(getString(R.string.earn_list_title))

        // Every emission builds a new EarnLceObserver whose init renders it immediately. The
        // object is not kept afterwards.
        viewModel.state.observe(viewLifecycleOwner) { lce ->
            EarnLceObserver(lce)
        }
        viewModel.event.observe(viewLifecycleOwner) { event ->
            handleEarnEvent(event)
        }
        // Because this view model is activity-scoped, another screen in the same activity can post
        // RefreshEarn here to force a refetch.
        refreshCommonViewModel.getEventStream().observe(viewLifecycleOwner) { event ->
            handleCommonEvent(event)
        }
        setupContentDescriptions()
    }

    override fun onLocked() {
        // Calls loadEarnData, whereas a pull-to-refresh in onRefresh calls fetchEarnData.
        viewModel.loadEarnData()
    }

    override fun onActiveItemClicked(item: EarnActiveItem) {
        viewModel.onActiveItemClick(item)
    }

    override fun onAvailableItemClicked(item: EarnAvailableItem) {
        viewModel.onAvailableItemClick(item)
    }

    override fun onRefresh() {
        viewModel.fetchEarnData()
    }

    private fun setupContentDescriptions() {
        binding.tvTotalEarning.contentDescription = "total_earn_balance_value_label"
        binding.tvTotalEarned.contentDescription = "total_earned_value_label"
        binding.tvTodayEarning.contentDescription = "today_earn_value_label"
        // Tabs are addressed by index, 0 for available and 1 for my assets. getTabAt returns null
        // for a missing index, so that tab is skipped.
        binding.tlEarnTabs.getTabAt(0)?.setContentDescription("available_assets_tab_button")
        binding.tlEarnTabs.getTabAt(1)?.setContentDescription("my_assets_tab_button")
        binding.tvEmptyLabel.contentDescription = "empty_label"
    }

    private fun handleCommonEvent(event: RefreshEvent) {
        // Only RefreshEarn triggers a fetch. Every other refresh event falls to the no-op branch.
        when (event) {
            is RefreshEarn -> viewModel.fetchEarnData()
            else -> false /* noop Event */
        }
    }

    private fun handleEarnEvent(event: EarnItemBase) {
        // Only EarnDetailsOpenedEvent has a branch. Any other EarnItemBase is ignored.
        when (event) {
            is EarnDetailsOpenedEvent -> navigationController.onEarnDetailsOpened(event.payload)
        }
    }

    inner class EarnLceObserver(lce: LceState<EarnState>) : LceRenderer<EarnState>() {

        init {
            render(lce)
        }

        override fun showContent(data: EarnState) {
            // This runs on every content render, so the FAQ button is set again each time data
            // arrives.
            setToolbarRightButton(
                requireContext(),
                getString(R.string.earn_list_learn_more),
                R.color.blue,
                contentDescription = "faq_button"
            )
            setRightButtonClickListener {
                // Opens the earn section of the FAQ page in a custom tab, with the URL built by
                // AppLinks from the path.
                CookieHelper.openCustomTab(
                    requireContext(),
                    AppLinks.buildApiUrl("/faq/?mobile=true#category-earn")
                )
            }

            binding.tvTotalEarning.text = data.totalEarningBalance
            binding.tvTotalEarned.text = data.totalEarnedBalance
            binding.tvTodayEarning.text = data.todayEarnedBalance

            // showContent can run many times. Clearing first keeps exactly one listener, so each
            // tab selection reaches selectPosition once.
            binding.tlEarnTabs.clearOnTabSelectedListeners()
            binding.tlEarnTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.selectPosition(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // A new adapter is created on each render and given the whole item list through
            // submitList.
            val adapter = EarnAdapter(this@EarnFragment)
            binding.rvItems.layoutManager =
                LinearLayoutManager(requireContext())
            binding.rvItems.adapter = adapter
            adapter.submitList(data.items)

            // The view model decides whether the empty label shows, through showEmptyLabel.
            ViewVisibility.setVisible(binding.tvEmptyLabel, data.showEmptyLabel)
        }

        override fun showError(error: UseCaseError) {
            // The UseCaseError is not inspected. Every failure shows the same generic short
            // snackbar.
            requireView().showSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
        }

        override fun showLoading(isShown: Boolean) {
            // The base refresh indicator follows the loading flag, on for true and off for false.
            this@EarnFragment.setRefreshing(isShown)
        }
    }

    /**
     * Both getters call the base accessor on every access and cache nothing.
     */
    private val baseBinding
        get() = getBindingBaseRepo()

    private val rootBinding
        get() = getBindingBase()

    private fun applyToolbarStyle(context: Context) = setToolbarStyle(context)

    /**
     * A text button at the toolbar's end.
     */
    private fun setToolbarRightButton(context: Context, text: String, colorRes: Int, contentDescription: String) =
        setToolbarMenuItem(context, text, colorRes, accessibilityId = contentDescription)

    /**
     * Applies the listener to the first toolbar item, which is where setToolbarMenuItem's button
     * is expected to be.
     */
    private fun setRightButtonClickListener(listener: View.OnClickListener) = setFirstItemClickListener(listener)

    companion object {
        const val PAYLOAD = "payload_staking"

        // Builds the fragment with its payload serialized into the arguments, so the payload
        // survives recreation by the framework.
        fun newInstance(payload: EarnScreenPayload) = EarnFragment().apply {
            // The payload is stored as JSON under "earn_screen_payload", the key EarnViewModel reads.
            putArgument("earn_screen_payload", payload.toJson2())
        }
    }
}
