/*
 * Shows a user's transactions in a filtered, swipe-to-refresh, paged list, driven by a
 * fragment-scoped TransactionsViewModel. newInstance stores a TransactionsPayload in the
 * arguments, and onCreate reads it back and hands it to the view model before any view exists.
 * Each state emission is drawn by a new TransactionsLceObserver. One-off events either build the
 * list and filter bar or open the trade screen. A filter pick goes to both the view model and
 * TransactionsFilterManager, which can send new TransactionsParams back through
 * onFetchDataListener to reload the list.
 */
package net.solrarel.app.transactions

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.FragmentTransactionsBinding
import app.error.UseCaseError
import app.filters.FilterItem
import app.filters.Filters
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.view.FilterSubItemListener
import app.navigation.Navigator
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.helpers.LinearLayoutManagerFactory
import net.solrarel.app.trade.TradePayload
import net.solrarel.app.transactions.adapter.TransactionAdapter
import net.solrarel.app.transactions.adapter.TransactionItemDiff
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.commondomain.model.TransactionsParams
import net.solrarel.data.model.remote.UserTransaction
import app.common.EndlessScrollListener
import timber.log.Timber

class TransactionsFragment : HiltTransactionsFragment(), TransactionAdapter.OnTransactionClickListener {

    companion object {

        /**
         * Argument key written by newInstance and read back in onCreate, so both sides must use
         * this same constant.
         */
        const val PAYLOAD = "payload_transactions"

        fun newInstance(payload: TransactionsPayload): TransactionsFragment = TransactionsFragment()
            .apply { putArgument(PAYLOAD, payload) }
    }

    private lateinit var binding: FragmentTransactionsBinding

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * The adapter is created with the fragment and outlives each view, which is why onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter: TransactionAdapter = TransactionAdapter(this)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Scoped to the activity, so a trading pair selected here is visible to the trade screen
     * opened afterwards.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private val viewModel: TransactionsViewModel by viewModels()

    private val transactionsFilterManager: TransactionsFilterManager = TransactionsFilterManager()

    /**
     * Receives the params chosen through the filter manager, stores them on the view model, then
     * starts a reload with the flags (false, true).
     */
    private val onFetchDataListener = object : TransactionsParamsReceiver {

        override fun applyParams(params: TransactionsParams) {
            viewModel.setParams(params)
            viewModel.loadTransactions(false, true)
        }
    }

    private val onFilterSubItemListener = object : FilterSubItemListener {

        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            // Picks are ignored until the current state holds data, so a selection made before the
            // first content arrives has no effect.
            viewModel.states.value?.let { state ->
                if (state.data != null) {
                    Timber.e("[app] filterItem:$filterSubItem")
                    Timber.e("[app] filterItem:${binding.lFilters.filterItem}")
                    // The view model is updated before the filter manager runs, so any params it
                    // sends back through onFetchDataListener reach a view model that already knows
                    // the new filter.
                    viewModel.applyFilter(binding.lFilters.filterItem, filterSubItem)
                    transactionsFilterManager.onFilterSelected(
                        binding,
                        filterSubItem,
                        onFetchDataListener,
                        childFragmentManager,
                    )
                }
            }
        }
    }

    /**
     * observeData constructs one of these for each state emission, so rendering happens in init
     * and no instance is kept between emissions.
     */
    inner class TransactionsLceObserver(lce: LceState<TransactionsState>) :
        LceRenderer<TransactionsState>() {

        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            binding.lSwipeRefresh.isRefreshing = loading
            // The empty view is hidden while loading; onContent shows it again only if the state
            // reports an empty list.
            binding.lTransactionsEmpty.root.visibility = View.INVISIBLE
            Timber.e("[app] transactions onLoading:$loading")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] transactions onError error:" + error)
        }

        override fun showContent(data: TransactionsState) {
            onContent(data)
        }

        private fun onContent(data: TransactionsState) {
            Timber.e("[app] transactions onContent data:$data")
            // This only ever hides the custom filter, so once a state hides it, later states
            // cannot bring it back.
            if (data.hideCustomFilter) {
                binding.lTransactionsFilterCustom.root.visibility = View.GONE
            }
            adapter.submitList(data.items)
            // Visibility follows the state's own emptiness flag rather than the size of the
            // submitted list.
            if (data.areTransactionsEmpty) {
                binding.rvTransactions.visibility = View.INVISIBLE
                binding.lTransactionsEmpty.root.visibility = View.VISIBLE
            } else {
                binding.lTransactionsEmpty.root.visibility = View.INVISIBLE
                binding.rvTransactions.visibility = View.VISIBLE
            }
            // The listener is set again on every content render, each time replacing the previous
            // one.
            binding.lTransactionsEmpty.bAction.setOnClickListener { onEmptyActionClick(it) }
        }

        private fun onEmptyActionClick(view: View) {
            viewModel.selectCurrentPair()
        }
    }

    private fun renderEvent(event: TransactionsEvent) {
        Timber.e("[app] transactions renderEvent:$event")
        when (event) {
            is TransactionsEventInit -> {
                setupContent(event.filters, event.filterItem, event.filterSubItem)
            }
            is OpenTradeScreen -> {
                // The pair is stored in the shared view model before navigating, so the trade
                // screen opens with it already selected. When the pair is null, the previous
                // selection is left as it is.
                event.tradingPair?.let { refreshCommonViewModel.selectTradingPair(it) }
                navigationController.showTrade(TradePayload(TradeScreenType.BUY.id))
            }
        }
    }

    /**
     * Runs once per init event. It wires the adapter, layout manager and endless scrolling to the
     * view model's paging, then configures the filter bar with the values the view model supplied.
     */
    private fun setupContent(
        filters: Filters,
        filterItem: FilterItem,
        filterSubItem: FilterSubItem?,
    ) {
        binding.lFilters.binding.bFilter.contentDescription = "filter_button"
        with(binding.rvTransactions) {
            adapter = this@TransactionsFragment.adapter
            val manager = LinearLayoutManagerFactory.createLayoutManager(requireContext())
            layoutManager = manager
            addOnScrollListener(object : EndlessScrollListener(manager, TransactionItemDiff.TRANSACTION_PAGE_SIZE) {

                override fun isLoading(): Boolean = viewModel.isLastPage

                override fun isLastPage(): Boolean = viewModel.isLoading

                override fun loadNextPage() {
                    viewModel.loadTransactions(false, false)
                }
            })
        }

        with(binding.lFilters) {
            fragment = this@TransactionsFragment
            listener = onFilterSubItemListener
            configure(filters, filterItem, filterSubItem)
        }
        // The empty view starts as GONE here, and onContent later switches it between VISIBLE and
        // INVISIBLE.
        binding.lTransactionsEmpty.root.visibility = View.GONE
        binding.lTransactionsEmpty.lCurrencyImages.contentDescription = "empty_image"
        binding.lTransactionsEmpty.tvInfo.contentDescription = "empty_label"
        binding.lTransactionsEmpty.bAction.contentDescription = "empty_action_button"
    }

    private fun setupToolbar() {
        setToolbarTitleRes(R.string.transactions_title)
        setToolbarTitleDescription(getString(R.string.transactions_title))
        setToolbarIcon(requireContext())
        setNavigationAction {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null && arguments.containsKey(PAYLOAD)) {
            // API 33 and newer use the typed getParcelable. Older versions fall back to the
            // deprecated untyped call.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable(PAYLOAD)
            }
            // A present key without a payload fails the cast
            viewModel.setPayload(parcelable as TransactionsPayload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is attached to the base toolbar container, and the base binding's root is
        // returned instead of this layout's own root.
        binding = FragmentTransactionsBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true,
        )
        return bindingBase.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        // Clearing the adapter breaks the RecyclerView's hold on the fragment-owned adapter, so
        // the destroyed view is not kept alive.
        binding.rvTransactions.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Both streams are tied to the view lifecycle, so rendering stops when the view is
        // destroyed and resumes with a new view.
        viewModel.states.observeData(viewLifecycleOwner, this::TransactionsLceObserver)
        viewModel.events.observeData(viewLifecycleOwner, ::renderEvent)
        binding.lSwipeRefresh.setOnRefreshListener {
            viewModel.onRefresh()
        }
    }

    override fun onLocked() {
        // The first load is started from this base-class hook and not from onViewCreated.
        viewModel.loadInitial()
    }

    override fun onTransactionClick(item: UserTransaction) {
        // Details open in the base fragment container through the child fragment manager,
        // identified only by the transaction id.
        Navigator.showTransactionDetails(
            childFragmentManager,
            R.id.lBaseFragmentContainer,
            item.id,
        )
    }
}
