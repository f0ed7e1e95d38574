/*
 * Shows one live market list, either the order book or the latest trades, chosen by the payload
 * passed in the fragment arguments. onCreate reads that payload and hands it to the view model.
 * onViewCreated then picks and caches the matching adapter, forwards socket order-book and trade
 * updates into the view model, and feeds the view model's states back to that adapter. View model
 * events open another trade view screen, and trading pair changes from the activity-wide refresh
 * model reselect the pair. The payload must be set before the view is created, since binding reads
 * it.
 */
package net.solrarel.app.tradeview.data

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.databinding.TradeViewDataBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.app.tradeview.adapter.live_trades.TradeListAdapter
import net.solrarel.app.tradeview.adapter.live_trades.TradeListAdapter.OnLiveTradeShowAllListener
import net.solrarel.app.tradeview.adapter.order_book.OrderBookAdapter
import net.solrarel.app.tradeview.adapter.order_book.OrderBookAdapter.OnOrderBookShowAllListener
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.OrderLive
import net.solrarel.data.model.remote.TradingPair
import timber.log.Timber

@AndroidEntryPoint
class TradeviewDataFragment2 : DataFragmentBase(), OnOrderBookShowAllListener, OnLiveTradeShowAllListener {

    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: TradeviewDataViewModel by viewModels()

    @Inject
    lateinit var rootNavigationController: NavigationController

    @Inject
    lateinit var webSocketsObserver: LiveMarketDataManager

    private lateinit var binding: TradeViewDataBinding
    /**
     * Set only in onCreate when the arguments hold PAYLOAD. onViewCreated and onSaveInstanceState
     * read it, and reading it while unset throws UninitializedPropertyAccessException.
     */
    private lateinit var payload: TradeviewDataPayload

    /**
     * Created on demand by getAdapterForType. Only the adapter matching payload.type is ever
     * built, so submitList calls aimed at the other one are skipped by the null check.
     */
    private var orderBookAdapter: OrderBookAdapter? = null
    private var liveTradeAdapter: TradeListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(PAYLOAD)) {
                arguments?.let { args ->
                    payload = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(PAYLOAD, Parcelable::class.java)
                    } else {
                        args.getParcelable<Parcelable>(PAYLOAD)
                    }) as TradeviewDataPayload
                    viewModel.applyPayload(payload)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TradeViewDataBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PAYLOAD, payload)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(payload)

        // Only OrderLive entries reach the view model; other element types in the socket list are
        // dropped.
        observe(webSocketsObserver.orderBookData(), viewLifecycleOwner) { orders ->
            viewModel.updateOrderBook(orders.filterIsInstance<OrderLive>())
        }
        // Only the first element of each trade emission is added, and an empty list adds nothing.
        observe(webSocketsObserver.tradesData(), viewLifecycleOwner) { live ->
            live.firstOrNull()?.let { viewModel.addTrade(it) }
        }
        observe(viewModel.orderBookState, viewLifecycleOwner) { updateOrderBook(it) }
        observe(viewModel.tradesState, viewLifecycleOwner) { updateLiveTrades(it) }
        observe(viewModel.event, viewLifecycleOwner) { dispatchTradeEvent(it) }
        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner) { dispatchViewEvent(it) }
    }

    private fun bindViews(payload: TradeviewDataPayload) {
        Timber.e("[app] tradeview bindViews arguments:%s", arguments)
        val adapter: ListAdapter<*, *> = getAdapterForType(payload.type)
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        with(binding.rvData) {
            this.layoutManager = layoutManager
            this.adapter = adapter
            // Nested scrolling is enabled only for the BIG chart size.
            this.isNestedScrollingEnabled = payload.screenSize == ChartSize.BIG
        }
        // The order book runs without an item animator, so its list updates are drawn without
        // change animations.
        if (payload.type == ChartDataType.ORDER_BOOK) binding.rvData.itemAnimator = null
    }

    private fun getAdapterForType(type: ChartDataType): ListAdapter<*, *> =
        when (type) {
            ChartDataType.LAST_TRADES -> liveTradeAdapter
                ?: TradeListAdapter(this).also { liveTradeAdapter = it }
            ChartDataType.ORDER_BOOK -> orderBookAdapter
                ?: OrderBookAdapter(this).also { orderBookAdapter = it }
        }

    fun selectTradingPair(tradingPair: TradingPair) {
        viewModel.selectPair(tradingPair)
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    override fun onShowAll() {
        viewModel.showOrderBook()
    }

    override fun onRetryRequested() {
        viewModel.showLastTrades()
    }

    /**
     * Only TradeviewDataEvent navigates; other TradeviewDataBase events are ignored.
     */
    private fun dispatchTradeEvent(event: TradeviewDataBase) {
        when (event) {
            is TradeviewDataEvent -> rootNavigationController.showTradeview(event.destination)
        }
    }

    /**
     * Only TradingPairChange acts; other RefreshEvent types are ignored.
     */
    private fun dispatchViewEvent(event: RefreshEvent) {
        when (event) {
            is TradingPairChange -> viewModel.selectPair(event.tradingPair)
        }
    }

    private fun updateOrderBook(state: OrderBookState) {
        orderBookAdapter?.submitList(state.items)
    }

    private fun updateLiveTrades(state: TradeviewDataTradesState) {
        liveTradeAdapter?.submitList(state.items)
        if (state.scrollToTop) {
            scrollLiveTradesToTopIfNear()
        }
    }

    // Keeps the newest trade visible only when the list is already scrolled (almost) to the top.
    private fun scrollLiveTradesToTopIfNear() {
        val layoutManager = binding.rvData.layoutManager as LinearLayoutManager
        // The offset is in pixels. At 4 the list jumps back to position 0, while at 25 it stays
        // where the user scrolled. Posting runs the scroll later on the UI thread, after work
        // already queued there.
        if (binding.rvData.computeVerticalScrollOffset() < 10) {
            binding.rvData.post {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    companion object {
        const val PAYLOAD = "payload"

        fun newInstance(payload: TradeviewDataPayload): TradeviewDataFragment2 {
            val fragment = TradeviewDataFragment2()
            // onCreate reads the payload back from the arguments under this same PAYLOAD key.
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}
