/*
 * Shows a searchable, filterable list of trading pairs and passes on the pair the user picks.
 * onCreate reads a payload from the arguments and gives it to TradingPairsViewModel. Search text,
 * filter choices and row taps all go to that view model, which replies through two observed
 * streams: an LCE state drawn by LceObserver and one-off events handled by handleEvent. A chosen
 * pair goes either to the activity-scoped RefreshCommonViewModel, after which the back stack is
 * popped, or to a listener supplied through newInstanceWithListener.
 */
package net.solrarel.app.tradingpairs

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TradingPairsBinding
import app.error.UseCaseError
import app.filters.Filters
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.helpers.LinearLayoutManagerFactory
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.setAfterTextChangedListener
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.data.model.local.trading_pair.PairItem
import app.util.KeyboardHelper
import app.util.ViewVisibility
import app.view.FilterSubItemListener

@AndroidEntryPoint
class TradingPairsFragment : HiltTradingPairsFragment() {

    private val viewModel: TradingPairsViewModel by viewModels()
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private lateinit var binding: TradingPairsBinding
    private lateinit var adapter: TradingPairsAdapter

    /**
     * Set only by newInstanceWithListener and kept only in this field, not in the arguments. A
     * fragment rebuilt from saved state therefore has it null, and the safe call in handleEvent
     * then does nothing for TradingPairPicked.
     */
    private var listener: TradingPairSelectionListener? = null

    /**
     * Row taps hide the keyboard before the view model is told, so the keyboard is already down
     * when the resulting event pops or replaces this screen.
     */
    private val onTradingPairListener = object : TradingPairsAdapter.TradingPairListener {
        override fun onPairSelected(position: Int, item: PairItem) {
            Timber2.e("[app] tradingPairs refresh")
            KeyboardHelper.hideKeyboard(requireActivity())
            viewModel.onTradingPairSelected(item.tradingPair)
        }
    }
    private val onFilterSubItemListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            Timber2.e("[app] tradingPairs filterSubItem:${filterSubItem}")
            viewModel.selectFilter(filterSubItem)
        }
    }

    companion object {

        private const val PAYLOAD = "payload"

        /**
         * The payload goes into the arguments Bundle, so onCreate can read it again when the
         * framework recreates the fragment.
         */
        fun newInstance(payload: TradingPairsPayload): TradingPairsFragment {
            return TradingPairsFragment().apply {
                putArgument(PAYLOAD, payload)
            }
        }

        fun newInstanceWithListener(
            payload: TradingPairsPayload,
            listener: TradingPairSelectionListener,
        ): TradingPairsFragment {
            return TradingPairsFragment().apply {
                this.listener = listener
                putArgument(PAYLOAD, payload)
            }
        }
    }

    override fun onRefresh() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no PAYLOAD key, setPayload is never called and the view model
        // keeps whatever payload it had before.
        arguments.let {
            if (it?.containsKey(PAYLOAD) == true) {
                // The payload is stored either as a Parcelable or as a Serializable, depending on its type
                val payload: TradingPairsPayload =
                    if (TradingPairsPayload::class.isSubclassOf(Parcelable::class)) {
                        val parcelable =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // API 33 and later use the typed getter. Older versions fall back
                                // to the untyped one. Either way, the result is cast to
                                // TradingPairsPayload, so a stored value of another type throws
                                // ClassCastException.
                                it.getParcelable(PAYLOAD, Parcelable::class.java)
                            } else {
                                it.getParcelable<Parcelable>(PAYLOAD)
                            }
                        (parcelable
                            ?: throw NullPointerException("null cannot be cast to non-null type net.solrarel.app.tradingpairs.TradingPairsPayload")) as TradingPairsPayload
                    } else if (TradingPairsPayload::class.isSubclassOf(Serializable::class)) {
                        val serializable =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializable(PAYLOAD, Serializable::class.java)
                            } else {
                                it.getSerializable(PAYLOAD)
                            }
                        (serializable
                            ?: throw NullPointerException("null cannot be cast to non-null type net.solrarel.app.tradingpairs.TradingPairsPayload")) as TradingPairsPayload
                    } else {
                        throw UnsupportedOperationException("Not yet implemented")
                    }
                viewModel.setPayload(payload)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The content is inflated straight into the base layout's container (attachToRoot true),
        // and the base root is returned, so the toolbar layout wraps this screen.
        binding = TradingPairsBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state emission builds a new LceObserver, which renders in its init block.
        // showContent uses adapter, so states must arrive only after setupContent has run below.
        viewModel.state.observeData(viewLifecycleOwner) { LceObserver(it) }
        viewModel.event.observeData(viewLifecycleOwner) { event -> handleEvent(event) }
        setupToolbar()
        setupContent(requireContext())
    }

    override fun onLocked() {
        // Any lock callback triggers a full reload of the view model data.
        viewModel.reload()
    }

    private inner class LceObserver(lce: LceState<TradingPairsState>) :
        LceRenderer<TradingPairsState>() {

        init {
            render(lce)
        }

        override fun showContent(data: TradingPairsState) {
            Timber2.e("[app] tradingPairs onContent data:${data}")

            when (data.screenState) {
                // The list route hides the whole content container, including search, filters and
                // list.
                TradingPairsListRoute.INSTANCE -> {
                    ViewVisibility.setVisible(binding.lContainer, false)
                }

                TradingPairsHomeRoute.INSTANCE -> {
                    ViewVisibility.setVisible(binding.lContainer, true)
                    ViewVisibility.setVisible(binding.rvTradingPairs, true)
                    ViewVisibility.setVisible(binding.lEmptyScreen, false)

                    // If no filter is selected yet, Filters.currencyAll is shown as selected.
                    binding.lFilterSubSection.setFiltersAndSelect(
                        filters = data.filters,
                        selectedFilter = data.selectedFilterSubItem ?: Filters.currencyAll,
                        informListener = false
                    )
                    adapter.submitList(data.items)
                    // The scroll to row 0 is posted 200 ms later instead of run now, so it lands
                    // after the list just submitted. It reads binding at that moment.
                    binding.rvTradingPairs.postDelayed({ binding.rvTradingPairs.scrollToPosition(0) }, 200)
                }

                is ScreenStateEmpty -> {
                    // The empty state swaps the list for lEmptyScreen and fills in its message and
                    // action flag from the state.
                    ViewVisibility.setVisible(binding.lContainer, true)
                    ViewVisibility.setVisible(binding.rvTradingPairs, false)
                    ViewVisibility.setVisible(binding.lEmptyScreen, true)
                    binding.lEmptyScreen.setMessage(data.screenState.message)
                    binding.lEmptyScreen.setActionEnabled(data.screenState.showAction)
                }
            }
        }

        /**
         * Empty and error states are only logged here. The visible empty screen comes from
         * ScreenStateEmpty in showContent.
         */
        override fun showEmpty(empty: Boolean) {
            Timber2.e("[app] tradingPairs onLoading empty:${empty}")
        }

        override fun showError(error: UseCaseError) {
            Timber2.e("[app] tradingPairs onError error:${error}")
        }

        override fun showLoading(loading: Boolean) {
            // Loading is shown only through the refresh indicator, even though disableRefresh
            // turned off the user's pull gesture.
            setRefreshing(refreshing = loading)
            Timber2.e("[app] tradingPairs onLoading loading:${loading}")
        }

    }

    private fun setupContent(context: Context) {
        // Pull-to-refresh is disabled, which matches the empty onRefresh. Data reloads only
        // through onLocked or view model actions.
        disableRefresh()
        binding.lFilterSubSection.listener = onFilterSubItemListener
        binding.rvTradingPairs.layoutManager = LinearLayoutManagerFactory.createLayoutManager(context)
        adapter = TradingPairsAdapter(onTradingPairListener)
        binding.rvTradingPairs.adapter = adapter
        binding.etSearch.contentDescription = "search_input"
        // A null text becomes an empty string, so clearing the field sends "" to the search.
        binding.etSearch.setAfterTextChangedListener { text ->
            viewModel.searchTradingPairs(text ?: "")
        }

    }

    private fun handleEvent(event: TradingPairEvent) {
        // Selection events update the shared activity view model and close the screen. Picked
        // events go only to the listener and leave the screen open.
        if (event is TradingPairSelected) {
            refreshCommonViewModel.selectTradingPair(
                tradingPair = event.tradingPair, source = event.source
            )
            parentFragmentManager.popBackStack()
        } else if (event is TradingPairPicked) {
            listener?.onTradingPairSelected(event.tradingPair)
        } else if (event is TradingPairsSelectorRoute) {
            binding.lFilterSubSection.scrollToStartDelayed()
        } else if (event is TradingPairsPickerRoute) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setupToolbar() {
        setToolbarTitleDescription("Select trading pair")
        setToolbarTitle(getString(R.string.select_trading_pair))
        initToolbar(requireContext())
        // Back navigation hides the keyboard first, so it does not stay open over the previous
        // screen.
        setNavigationClickListener {
            KeyboardHelper.hideKeyboard(requireActivity())
            parentFragmentManager.popBackStack()
        }
    }

}
