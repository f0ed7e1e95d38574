/*
 * Shows a searchable, filterable list of market trading pairs and renders whatever
 * MarketsViewModel emits. User input (search text, filter chips, and item, favorite and trade
 * taps) goes either to the view model or to the injected SessionCallbacks. Each state emission is
 * wrapped in a MarketsLceSubscriber that toggles the loading indicator and redraws the list,
 * filters, search box and risk disclaimer. Two activity-scoped view models also feed it:
 * ChartViewModel navigation events can reset filters or scroll to the top, and
 * RefreshCommonViewModel events trigger market refreshes. The binding is inflated in onCreateView,
 * and setupRefresh must run after that because it creates the adapter that rendering uses.
 */
package net.solrarel.app.markets.markets

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsEvent3
import app.callbacks.SessionCallbacks
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.MarketsFragmentBinding
import app.error.UseCaseError
import app.navigation.ChartViewModel
import app.navigation.ItemSelectedEvent
import app.navigation.NavigationEvent
import app.navigation.ResetFilterPayload
import app.util.KeyboardHelper
import app.util.ViewVisibility
import app.view.FilterSubItemListener
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder
import net.solrarel.app.markets.markets.adapter.MarketItem
import net.solrarel.app.markets.markets.adapter.MarketsAdapter
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.widgets.layout.SSMLLinearLayoutManager
import net.solrarel.common.extensions.observeFragment
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.commondomain.model.FilterSubItem
import timber.log.Timber

class MarketsFragment : HiltMarketsListFragment() {

    private lateinit var binding: MarketsFragmentBinding
    private val navigationViewModel: ChartViewModel by activityViewModels()
    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()
    private val viewModel: MarketsViewModel by viewModels()

    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    lateinit var adapter: MarketsAdapter

    /**
     * Calls viewModel.search with the whole field text after every edit, so typing "BT" calls
     * search("B") and then search("BT").
     */
    private val searchQueryListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.search(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val adapterListener = object : MarketsAdapter.MarketItemListener {
        override fun onItemClick(position: Int, item: MarketItem) {
            // Hides the keyboard, logs the selection with the pair, favorite and change-direction
            // flags, then passes the trading pair to onTitleChanged.
            KeyboardHelper.hideKeyboard(requireActivity())
            analytics.identifyUser(
                AnalyticsEvent3.MarketsAssetSelectEvent.createMarketsAssetSelectEvent(
                    item.tradingPair,
                    item.isFavorite,
                    item.isPositiveChange
                )
            )
            mainActivityNavigationController.onTitleChanged(item.tradingPair)
        }

        override fun onFavoriteClick(position: Int, item: MarketItem) {
            // Only an item that is already a favorite is posted to the shared
            // refreshCommonViewModel. The toggle always receives the isFavorite value from before
            // the tap, so the view model works out the new state from it.
            if (item.isFavorite) {
                refreshCommonViewModel.postFavorite(item.tradingPair)
            }
            viewModel.toggleFavorite(item.isFavorite, item)
        }

        override fun onTradeClick(position: Int, item: MarketItem) {
            analytics.identifyUser(
                AnalyticsEvent3.MarketsAssetTradeEvent.createMarketsAssetTradeEvent(
                    item.tradingPair,
                    item.isFavorite,
                    item.isPositiveChange
                )
            )
            mainActivityNavigationController.onError(item.tradingPair)
        }
    }
    private val onFilterSubItemListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            // Logged at error level even though it is not an error.
            Timber.e("[app] markets filterSubItem:$filterSubItem")
            KeyboardHelper.hideKeyboard(requireActivity())
            viewModel.selectFilter(filterSubItem)
        }
    }

    companion object {
        fun createInstance(): MarketsFragment {
            return MarketsFragment()
        }
    }

    /**
     * Runs once per view creation, so a recreated view gets a new MarketsAdapter bound to
     * adapterListener. Pull-to-refresh from the base class is disabled here, which is why
     * onRefresh does nothing.
     */
    private fun setupRefresh() {
        hideToolbar()
        disableRefresh()
        binding.etSearch.contentDescription = "search_input"
        binding.lFilterSubSection.listener = onFilterSubItemListener
        adapter = MarketsAdapter(adapterListener)
        binding.rvMarkets.layoutManager =
            SSMLLinearLayoutManager(requireContext())
        binding.rvMarkets.adapter = adapter
        binding.etSearch.addTextChangedListener(searchQueryListener)
        binding.lEmptyScreen.binding.tvEmptyMessage.contentDescription = "empty_label"
        // Without a movement method, the links that TermsTextBuilder puts in the disclaimer text
        // would not respond to taps.
        binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Renders its state as soon as it is constructed, and a new instance is built for every
     * emission, so it keeps nothing between renders. Content is cast to MarketsState, so any other
     * content type throws a ClassCastException.
     */
    inner class MarketsLceSubscriber(state: LceState<Any?>) : LceRenderer<Any?>() {

        init {
            render(state)
        }

        override fun showLoading(isLoading: Boolean) {
            setRefreshing(isLoading)
        }

        override fun showContent(content: Any?) {
            renderState(content as MarketsState)
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] markets onError error:${error.description}")
        }

        fun renderState(state: MarketsState) {
            when (state.screenState) {
                MarketsUiState.CONTENT -> {
                    if (state.clearSwipeStates) {
                        adapter.clearSwipeStates()
                    }
                    ViewVisibility.setVisible(binding.lContainer, true)
                    ViewVisibility.setVisible(binding.rvMarkets, true)
                    ViewVisibility.setVisible(binding.lEmptyScreen, false)
                    // The filter row is rebuilt from state on every content render, so the
                    // selection shown always follows the view model.
                    binding.lFilterSubSection.setFiltersAndSelect(
                        state.filters.toList(),
                        state.selectedFilter,
                        false
                    )
                    // Detach the watcher so restoring the query does not trigger a new search
                    binding.etSearch.removeTextChangedListener(searchQueryListener)
                    binding.etSearch.setText(state.searchQuery)
                    // Puts the cursor at the end of the restored query, e.g. after the index 3 for
                    // "ETH".
                    binding.etSearch.setSelection(binding.etSearch.text.toString().length)
                    binding.etSearch.addTextChangedListener(searchQueryListener)
                    if (state.scrollToTop) {
                        // The callback runs after the diff is committed, so position 0 is the
                        // first row of the new list and not the old one.
                        adapter.submitList(state.markets) { scrollListToTop(this@MarketsFragment) }
                    } else {
                        adapter.submitList(state.markets)
                    }
                    ViewVisibility.setVisible(binding.tvRiskDisclaimer, state.showRiskDisclaimer)
                    ViewVisibility.setVisible(binding.delimiter, state.showRiskDisclaimer)
                    // The disclaimer text is rebuilt on every render from the URL in the state, so
                    // a changed URL is picked up without extra wiring.
                    val message =
                        TermsTextBuilder.buildLinkText(
                            requireContext(),
                            state.riskDisclaimerUrl,
                            R.string.trade_risk_warning,
                            R.string.trade_risk_warning_action
                        )
                    binding.tvRiskDisclaimer.text = message
                }

                // Only the list and the empty screen swap visibility; the filters, search box and
                // disclaimer stay as they were last rendered.
                MarketsUiState.EMPTY -> {
                    ViewVisibility.setVisible(binding.lContainer, true)
                    ViewVisibility.setVisible(binding.rvMarkets, false)
                    ViewVisibility.setVisible(binding.lEmptyScreen, true)
                    binding.lEmptyScreen.setMessage(R.string.markets_empty_list_message)
                    binding.lEmptyScreen.setActionEnabled(false)
                }

                // Hides the whole container and leaves every child view untouched until CONTENT or
                // EMPTY arrives.
                MarketsUiState.INIT -> {
                    ViewVisibility.setVisible(binding.lContainer, false)
                }
            }
        }

        private fun scrollListToTop(fragment: MarketsFragment) {
            fragment.binding.rvMarkets.scrollToPosition(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        super.onCreateView(inflater, container, state)
        // Attaches into the base class's container, so the view returned is the base root rather
        // than binding.root; binding must be assigned before onViewCreated runs setupRefresh.
        binding = MarketsFragmentBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )
        return getBindingBase().root
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every non-null emission builds a new subscriber, and the subscriber renders in its own
        // init block.
        viewModel.state.observeNotNull(viewLifecycleOwner) { MarketsLceSubscriber(it) }
        viewModel.getEvent().observeNotNull(viewLifecycleOwner) { renderMarketsEvent(it) }
        // This observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        navigationViewModel.data.observeNotNull(viewLifecycleOwner) { handleNavigationEvent(it) }
        refreshCommonViewModel.eventStream.observeNotNull(viewLifecycleOwner) { renderEvent(it) }
        setupRefresh()
    }

    private fun handleNavigationEvent(event: NavigationEvent) {
        when (event) {
            is ItemSelectedEvent -> {
                // Equality with ResetFilterPayload decides the reset, which clears both the view
                // model's filter and the visible chip selection.
                val isResetFilter = event.payload == ResetFilterPayload
                if (isResetFilter) {
                    viewModel.resetFilter()
                    binding.lFilterSubSection.clearSelection()
                }
                if (event.scrollToTop) {
                    // Scrolls 200 ms later instead of at once; inside the lambda, this refers to
                    // the fragment.
                    binding.rvMarkets.postDelayed({ scrollToTop(this) }, 200)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Left empty because setupRefresh disables pull-to-refresh.
     */
    override fun onRefresh() {}

    private fun renderMarketsEvent(event: MarketsConstants) {
        Timber.e("[app] markets renderEvent event:${event.javaClass}")
        // Only MarketsListRoute.INSTANCE clears the filter selection; any other event is only
        // logged.
        when (event) {
            MarketsListRoute.INSTANCE -> {
                binding.lFilterSubSection.clearSelection()
            }
        }
    }

    private fun renderEvent(event: RefreshEvent) {
        Timber.e("[MarketsFragment] [renderEvent] event:$event")
        // A currency change refreshes with default arguments, while RefreshCommonEventRefresh also
        // asks for trading pairs to be reloaded; any other RefreshEvent is only logged.
        when (event) {
            is SelectedCurrencyChange -> {
                viewModel.refreshMarkets()
            }

            is RefreshCommonEventRefresh -> {
                viewModel.refreshMarkets(refreshTradingPairs = true)
            }
        }
    }

    private fun scrollToTop(fragment: MarketsFragment) {
        fragment.binding.rvMarkets.scrollToPosition(0)
    }

    override fun onLocked() {
        viewModel.onUnlocked()
    }

    override fun onUnlocked() {
        viewModel.onLocked()
    }
}
