/*
 * Shows a searchable, filterable list of market assets inside a toolbar base fragment, with the
 * screen driven by an LCE state stream from AssetsViewModel. User input such as filter chips,
 * search text and asset taps goes to the view model or to the injected SessionCallbacks, and each
 * state emission comes back through AssetsLceObserver. That observer toggles the views, syncs the
 * filter bar and search box without firing their listeners again, and submits the asset list. Two
 * activity-scoped view models supply navigation events (reset or apply a filter, scroll to top)
 * and refresh events. onCreate seeds the view model's selected filter from the optional argument
 * before any view exists, and onViewCreated registers the observers and then builds the adapter
 * and listeners in setupRefresh.
 */
package net.solrarel.app.markets.assets

import app.analytics.AnalyticsEvent3
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SessionCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AssetsFragmentBinding
import app.error.UseCaseError
import app.filters.Filters
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.ApplyFilterPayload
import app.navigation.ChartViewModel
import app.navigation.ItemSelectedEvent
import app.navigation.NavigationEvent
import app.navigation.ResetFilterPayload
import net.solrarel.app.R
import net.solrarel.app.TermsTextBuilder
import net.solrarel.app.markets.assets.adapter.AdapterItem
import net.solrarel.app.markets.assets.adapter.AssetItem
import net.solrarel.app.markets.assets.adapter.AssetListAdapter
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.observeWithOwner
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.FilterSubItem
import timber.log.Timber
import app.util.KeyboardHelper
import app.util.ViewVisibility
import app.view.FilterSubItemListener

@AndroidEntryPoint
class AssetsFragment : HiltAssetsFragment() {

    /**
     * Created in setupRefresh; the CONTENT branch of the LCE observer calls it, so it must be
     * assigned before the first content state is shown.
     */
    lateinit var adapter: AssetListAdapter

    /**
     * Assigned in onCreateView, where the layout is inflated into the base fragment's container
     * rather than being a root of its own.
     */
    private lateinit var binding: AssetsFragmentBinding

    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    /**
     * Activity-scoped, so navigation events posted by other screens of the same activity reach
     * this fragment through handleNavigationEvent.
     */
    private val navigationViewModel: ChartViewModel by activityViewModels()

    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private val viewModel: AssetsViewModel by viewModels()

    companion object {
        private const val PAYLOAD: String = "payload"

        // Stores the payload under PAYLOAD; onCreate reads it back and copies its selectedFilter
        // into the view model.
        fun newInstance(payload: SelectedFilterParcel): AssetsFragment {
            return AssetsFragment().apply { putArgument(PAYLOAD, payload) }
        }
    }

    /**
     * Fired by the filter sub-section when the user picks a chip; the keyboard is hidden first so
     * a search field left open does not cover the refreshed list.
     */
    private val onFilterSubItemListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            Timber.e("[app] assets filterSubItem:$filterSubItem")

            val activity = requireActivity()
            KeyboardHelper.hideKeyboard(activity)

            viewModel.selectFilter(filterSubItem)
        }
    }

    private val adapterListener = object : AssetListAdapter.OnItemClickListener {
        override fun onItemClick(pos: Int, item: AdapterItem) {
            // Assumes every clicked row is an AssetItem; any other AdapterItem would make this
            // cast throw.
            val assetItem = item as AssetItem

            val activity = requireActivity()
            KeyboardHelper.hideKeyboard(activity)

            analytics.track(
                AnalyticsEvent3.AssetsAssetSelectEvent.createAssetsAssetSelectEvent(
                    assetItem.tradingPair,
                    assetItem.isPositiveChange
                )
            )

            // Reports the trading pair to the session callbacks as the new title after the
            // analytics event has been tracked.
            mainActivityNavigationController.onTitleChanged(assetItem.tradingPair)
        }
    }

    /**
     * Only afterTextChanged acts, passing the full current text to search on each edit; the
     * content renderer detaches this watcher while it writes the query back.
     */
    private val searchQueryListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.search(s.toString())
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun setupRefresh() {
        hideToolbar()
        disableRefresh()

        binding.lFilterSubSection.listener = onFilterSubItemListener

        // The adapter is rebuilt with each view, so it never outlives the binding it renders into.
        adapter = AssetListAdapter(adapterListener)
        binding.rvAssets.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAssets.adapter = adapter

        binding.etSearch.addTextChangedListener(searchQueryListener)
        binding.etSearch.setContentDescription("search_input")

        binding.lEmptyScreen.binding.tvEmptyMessage.contentDescription = "empty_label"

        binding.tvRiskDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun handleNavigationEvent(event: NavigationEvent) {
        // ResetFilterPayload selects Filters.currencyAll and ApplyFilterPayload selects
        // Filters.currencyTopGainers; both clear the chip selection, and any other payload only
        // applies the optional scroll.
        when (event) {
            is ItemSelectedEvent -> {
                if (event.payload == ResetFilterPayload) {
                    viewModel.selectFilter(Filters.currencyAll)
                    binding.lFilterSubSection.clearSelection()
                } else if (event.payload == ApplyFilterPayload) {
                    viewModel.selectFilter(Filters.currencyTopGainers)
                    binding.lFilterSubSection.clearSelection()
                }

                if(event.scrollToTop) {
                    // Give the list time to update before jumping to the first item
                    val delay = 200L
                    binding.rvAssets.postDelayed({ binding.rvAssets.scrollToPosition(0) }, delay)
                }
            }

            else -> { }
        }
    }

    /**
     * Only AssetsRoute.INSTANCE has an effect, which clears the chip selection; all other events
     * are logged and ignored.
     */
    private fun renderAssetsEvent(event: AssetsSealed) {
        Timber.e("[app] assets renderEvent event:" + event::class.java)
        when (event) {
            AssetsRoute.INSTANCE -> {
                binding.lFilterSubSection.clearSelection()
            }
            else -> { }
        }
    }

    /**
     * A new instance is created for every state emission, and because init calls render,
     * constructing it is what updates the screen.
     */
    inner class AssetsLceObserver(lce: LceState<AssetsState>) :
        LceRenderer<AssetsState>() {

        init {
            render(lce)
        }

        override fun showContent(data: AssetsState) {
            when (data.screenState) {
                AssetsUiState.INIT -> {
                    // INIT hides the whole container, so the search box, filters and list stay
                    // hidden until the first EMPTY or CONTENT state.
                    ViewVisibility.setVisible(binding.lContainer, false)
                }
                AssetsUiState.EMPTY -> {
                    ViewVisibility.setVisible(binding.lContainer, true)
                    ViewVisibility.setVisible(binding.rvAssets, false)
                    ViewVisibility.setVisible(binding.lEmptyScreen, true)
                    binding.lEmptyScreen.setMessage(R.string.markets_empty_list_message)
                    // The empty screen here is informational only, so its action is disabled.
                    binding.lEmptyScreen.setActionEnabled(false)
                }
                AssetsUiState.CONTENT -> {
                    // Resets swiped rows when the state asks for it, so a row swiped before a
                    // reload does not stay open on the new data.
                    if(data.clearSwipeStates) {
                        adapter.clearSwipeStates()
                    }
                    ViewVisibility.setVisible(binding.lContainer, true)
                    ViewVisibility.setVisible(binding.rvAssets, true)
                    ViewVisibility.setVisible(binding.lEmptyScreen, false)

                    // informListener = false keeps this programmatic selection from calling
                    // onFilterSubItemSelected, which would call selectFilter again and loop.
                    binding.lFilterSubSection.setFiltersAndSelect(
                        data.filters.toList(),
                        data.selectedFilter,
                        informListener = false
                    )

                    // Update the query text without triggering a new search
                    binding.etSearch.removeTextChangedListener(searchQueryListener)
                    binding.etSearch.setText(data.searchQuery)
                    // Puts the cursor at the end of the restored text, e.g. a query of "btc" gives
                    // selection index 3.
                    binding.etSearch.setSelection(binding.etSearch.text.toString().length)
                    binding.etSearch.addTextChangedListener(searchQueryListener)

                    if(data.scrollToTop) {
                        // The scroll runs in the commit callback, so it happens once the new list
                        // has been applied rather than on the old rows.
                        adapter.submitList(data.assets) {
                            binding.rvAssets.scrollToPosition(0)
                        }
                    } else {
                        adapter.submitList(data.assets)
                    }

                    // The disclaimer and its delimiter share one flag, so they always appear or
                    // hide together.
                    ViewVisibility.setVisible(binding.tvRiskDisclaimer, data.showRiskDisclaimer)
                    ViewVisibility.setVisible(binding.delimiter, data.showRiskDisclaimer)

                    // Rebuilt on each CONTENT state from the URL in the state; links in it are
                    // clickable because setupRefresh set LinkMovementMethod.
                    binding.tvRiskDisclaimer.text = TermsTextBuilder.buildLinkText(
                        requireContext(),
                        data.riskDisclaimerUrl,
                        R.string.trade_risk_warning,
                        R.string.trade_risk_warning_action
                    )
                }
                else -> { }
            }
        }

        override fun showError(error: UseCaseError) {
            val errorMessage = error.description
            Timber.e("[app] assets onError error:$errorMessage")
        }

        /**
         * Loading is shown through the base fragment's refresh indicator; errors above are only
         * logged.
         */
        override fun showLoading(loading: Boolean) {
            setRefreshing(loading)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the key is absent the payload is null and the view model keeps its own selected
        // filter; API 33 and later use the typed getParcelable, and the cast throws if the stored
        // value is not a SelectedFilterParcel.
        val payload = arguments?.takeIf { it.containsKey(PAYLOAD) }?.let { bundle ->
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                bundle.getParcelable<Parcelable>(PAYLOAD)
            }
            parcelable as SelectedFilterParcel
        }

        if(payload != null) {
            viewModel.selectedFilter = payload.selectedFilter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is true, so the inflated layout lives inside the base container and the
        // base root is what gets returned.
        binding = AssetsFragmentBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )
        return getBindingBase().root
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the view model can stop and restart its own work with
        // the screen's visibility.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view.
        viewModel.state.observeNonNull(viewLifecycleOwner) { AssetsLceObserver(it) }
        viewModel.event.observeNonNull(viewLifecycleOwner) { renderAssetsEvent(it) }
        navigationViewModel.data.observeWithOwner(viewLifecycleOwner) {
            handleNavigationEvent(it)
        }
        refreshCommonViewModel.eventStream.observeNonNull(viewLifecycleOwner) { renderViewState(it) }
        setupRefresh()
    }

    private fun renderViewState(event: RefreshEvent){
        Timber.e("[app] renderEvent:$event")
        // A currency change calls refresh() and a shared refresh event calls refresh(true); other
        // RefreshEvent types are ignored.
        when (event) {
            is SelectedCurrencyChange -> viewModel.refresh()
            is RefreshCommonEventRefresh -> viewModel.refresh(true)
        }
    }

    override fun onRefresh() {}

    override fun onUnlocked() {
        viewModel.lock()
    }

    override fun onLocked() {
        viewModel.unlock()
    }
}
