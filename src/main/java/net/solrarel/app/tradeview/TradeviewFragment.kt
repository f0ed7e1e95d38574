/*
 * Android fragment for a single trading pair's market screen. It shows header prices, a
 * candle/depth chart pager, an order-book/last-trades pager and toolbar buttons for pair
 * selection, price alerts and favourites. The payload from the arguments goes to the view model in
 * onCreate, and onViewCreated builds the pagers from its pair. Each state emission is rendered by
 * a fresh DataObserver, which also passes the selected pair to the live market data manager and
 * the chart pages. One-off view-model events and shared refresh events from the activity-scoped
 * RefreshCommonViewModel are routed to navigation or to refreshDefaults. The socket connection
 * follows onResume/onPause and the network LiveData.
 */
package net.solrarel.app.tradeview

import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenPayload
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentTradeviewBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.Navigator
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.trade.TradePayload
import net.solrarel.app.tradeview.data.TradeviewPagerAdapter as TradeviewDataPagerAdapter
import net.solrarel.app.tradingpairs.TradingPairsMode
import net.solrarel.app.tradingpairs.TradingPairsPayload
import net.solrarel.app.viewmodels.NetworkStateLiveData
import net.solrarel.app.viewmodels.RefreshCommonEventRefresh
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshVerificationChange
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.SelectedCurrencyChange
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.TradingPair
import timber.log.Timber
import app.util.CookieHelper
import app.util.ViewVisibility

@AndroidEntryPoint
class TradeviewFragment :
    HiltTradeviewFragment(),
    TradeviewListener {

    /**
     * PAYLOAD is the argument key written by newInstance and read back in both onCreate and
     * onViewCreated.
     */
    companion object {
        private const val PAYLOAD = "tradeview_payload"

        /**
         * The payload is stored in the fragment arguments rather than a field, so it survives the
         * fragment being recreated by the system.
         */
        fun newInstance(payload: TradeviewPayload): TradeviewFragment =
            TradeviewFragment()
                .apply { putArgument(PAYLOAD, payload) }
    }

    override fun onRefresh() {
        // intentionally empty
    }

    /**
     * A new DataObserver is built for every emission of viewModel.state, and its init block calls
     * render(lce), which dispatches to exactly one of showContent, showError or showLoading for
     * that state; the overrides reach the outer fragment's bindings and helpers.
     */
    inner class DataObserver(lce: LceState<TradeviewState>) :
        LceRenderer<TradeviewState>() {

        override fun showContent(data: TradeviewState) {
            showData(data)
        }

        override fun showError(error: UseCaseError) {
            // Errors are only logged, so the views keep whatever the last content render put in
            // them.
            Timber.e("[app] tradeview onError:$error")
        }

        override fun showLoading(loading: Boolean) {
            // Loading is shown with the swipe-refresh spinner of the base layout, even though
            // user-triggered refresh is turned off in setupViews.
            bindingBaseRepo.lSwipeRefresh.isRefreshing = loading
        }

        init {
            render(lce)
        }

        fun showData(data: TradeviewState) {
            // The disclaimer text is only set when the flag is on, but both visibility calls below
            // run on every render, so turning the flag off hides the space and the text again.
            if (data.showRiskDisclaimer) {
                setRiskDisclaimer(
                    data.riskDisclaimerUrl,
                    R.string.trade_risk_warning,
                    R.string.trade_risk_warning_action,
                )
            }

            ViewVisibility.setVisible(binding.space, data.showRiskDisclaimer)
            ViewVisibility.setVisible(binding.tvRiskDisclaimer, data.showRiskDisclaimer)
            setToolbarTitle(data.toolbarTitle)
            showPairData(data)
            // The favourite button is rebuilt on each render so that its colour and badge follow
            // selectedTradingPair.isFavorite, e.g. after toggleFavorite.
            setupFavoriteButton(requireContext(), data.selectedTradingPair.isFavorite)

            binding.tvPrice.text = data.lastPrice
            binding.tvHigh.text = data.highPrice
            binding.tvLow.text = data.lowPrice
            binding.tvVol.text = data.volume

            binding.lValueChange.setChange(data.priceChange, data.priceChangeColorResId)

            // The manager takes the selected pair on every content render: a new pair fetches its
            // order book and subscribes its channels.
            webSocketsObserver.refreshWithPair(data.selectedTradingPair.pair)
            // If an adapter's chart fragment reference is null, the safe call skips the update for
            // that chart.
            chartPagerAdapter.depthChartFragment?.setTradingPair(data.selectedTradingPair)
            chartPagerAdapter.candleChartFragment?.updateTradingPair(data.selectedTradingPair)
        }
    }

    /**
     * Inflated in onCreateView into the base layout's container; it is only valid between
     * onCreateView and the view's destruction.
     */
    private lateinit var binding: FragmentTradeviewBinding
    /**
     * Scoped to the host activity, so refresh events posted elsewhere in the activity reach this
     * screen through eventStream.
     */
    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()
    private val viewModel by viewModels<TradeviewViewModel>()
    /**
     * Both adapters are lateinit and assigned only in setupViews, which runs only when the
     * arguments contain the payload; every later access assumes that happened.
     */
    private lateinit var chartPagerAdapter: TradeviewPagerAdapter
    private lateinit var dataPagerAdapter: TradeviewDataPagerAdapter

    @Inject
    lateinit var webSocketsObserver: LiveMarketDataManager

    @Inject
    lateinit var navigationController: NavigationController
    /**
     * Launches the fullscreen chart screen and receives its result in onActivityResult.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    @Inject
    lateinit var connectionLiveData: NetworkStateLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate and not on a click.
        activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResult(it)
            }

        // initialize arguments
        val payload =
            if (arguments?.containsKey(PAYLOAD) == true) {
                arguments?.let { args ->
                    val value: Parcelable? =
                        if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            args.getParcelable(PAYLOAD)
                        }
                    value as TradeviewPayload
                }
            } else {
                null
            }
        payload?.let {
            viewModel.setPayload(payload)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class sets up the shared toolbar layout (bindingBaseRepo). This screen's layout
        // is inflated with attachToRoot true into its container, and the base root, not
        // binding.root, is returned as the fragment view.
        super.onCreateView(inflater, container, savedInstanceState)

        // initialize binding
        binding = FragmentTradeviewBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onPause() {
        super.onPause()
        // The socket is closed whenever the fragment leaves the foreground and reopened in
        // onResume.
        webSocketsObserver.disconnect()
    }

    override fun onResume() {
        super.onResume()
        webSocketsObserver.connect()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The lambda's result is unused; constructing DataObserver is enough because its init
        // block renders the state.
        observe(viewModel.state, viewLifecycleOwner) { DataObserver(it) }
        observe(viewModel.events, viewLifecycleOwner, ::handleTradeviewEvent)
        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner, ::handleRefreshEvent)

        // Network changes drive the socket directly: on reconnect the candle chart is cleared
        // before connect(), and on loss the socket is disconnected.
        observe(connectionLiveData, viewLifecycleOwner) { isConnected ->
            if (isConnected) {
                chartPagerAdapter.candleChartFragment?.clearChart()
                webSocketsObserver.connect()
            } else {
                webSocketsObserver.disconnect()
            }
        }

        // Same argument parsing as in onCreate; without a payload, setupViews is skipped and the
        // pagers and click listeners are never set up.
        val payload =
            if (arguments?.containsKey(PAYLOAD) == true) {
                arguments?.let { args ->
                    val value: Parcelable? =
                        if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            args.getParcelable(PAYLOAD)
                        }
                    value as TradeviewPayload
                }
            } else {
                null
            }
        payload?.let { setupViews(it.tradingPair) }
    }

    override fun resetView() {
        // Returns early when the candle chart page has no fragment yet, so the indicators screen
        // only opens with an existing chart to act on.
        val candleChartFragment = chartPagerAdapter.candleChartFragment ?: return
        Navigator.showIndicators(
            parentFragmentManager,
            R.id.lBaseContainer,
            candleChartFragment,
        )
    }

    override fun onUnlocked() {
        super.onUnlocked()
        viewModel.onUnlocked()
    }

    override fun onLocked() {
        // When locked, the view model is restarted through onStart rather than receiving a lock
        // callback.
        viewModel.onStart()
    }

    private fun setupToolbar() {
        setToolbarTitleDescription("tradeview_title_label")
        setNavigationAction { popBackStack() }
        setToolbarNavIcon(requireContext())
        setupAlertButton(requireContext())
    }

    private fun setupChartPager() {
        // The fragment is passed twice, once as the fragment owning the pager pages and once as
        // the TradeviewListener.
        chartPagerAdapter = TradeviewPagerAdapter(this, this)
        binding.vpGraphViews.adapter = chartPagerAdapter
        // Swiping is disabled so that chart gestures are not taken as page changes; pages switch
        // only through the tabs or openChartTab.
        binding.vpGraphViews.isUserInputEnabled = false
        // attach() links the tab row to the pager and calls configureGraphTab for each page
        // position.
        TabLayoutMediator(binding.tlGraphTabs, binding.vpGraphViews) { tab, position ->
            configureGraphTab(tab, position)
        }.attach()
    }

    private fun setupDataPager(pair: String) {
        dataPagerAdapter = TradeviewDataPagerAdapter(this, pair)
        binding.vpDataViews.adapter = dataPagerAdapter
        binding.vpDataViews.isUserInputEnabled = false
        TabLayoutMediator(binding.tlDataTabs, binding.vpDataViews) { tab, position ->
            configureDataTab(tab, position)
        }.attach()
    }

    /**
     * Only positions 0 and 1 are mapped, so a data adapter reporting more than two pages would
     * throw IllegalArgumentException while the tabs are being attached.
     */
    private fun configureDataTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        tab.contentDescription = when (position) {
            0 -> "order_book_button"
            1 -> "last_trades_button"
            else -> throw IllegalArgumentException("Unknown position")
        }

        tab.text = when (position) {
            0 -> getString(R.string.trading_view_order_book)
            1 -> getString(R.string.trading_view_last_trades)
            else -> throw IllegalArgumentException("Unknown position")
        }
    }

    /**
     * Position 0 is the candle graph and 1 is the depth chart; expand clicks and openChartTab use
     * the same indices.
     */
    private fun configureGraphTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        tab.contentDescription = when (position) {
            0 -> "graph_button"
            1 -> "depth_button"
            else -> throw IllegalArgumentException("Unknown position")
        }

        tab.text = when (position) {
            0 -> getString(R.string.trading_view_graph)
            1 -> getString(R.string.trading_view_depth)
            else -> throw IllegalArgumentException("Unknown position")
        }
    }

    private fun setupViews(pair: String) {
        setupChartPager()
        setupDataPager(pair)
        // Pull-to-refresh is turned off for this screen, and data arrives through the view model
        // and the socket instead.
        disableRefresh()

        binding.bBuy.setOnClickListener(::onBuyClick)
        binding.bSell.setOnClickListener(::onSellClick)
        binding.ivExpand.setOnClickListener(::onExpandClick)

        // Fixed content descriptions act as stable identifiers for these views, independent of the
        // localized text they show.
        binding.tvPrice.contentDescription = "base_price_value_label"
        binding.lValueChange.binding.tvValue.contentDescription = "growth_value_label"
        binding.tvVol.contentDescription = "volume_value_label"
        binding.tvHigh.contentDescription = "high_price_value_label"
        binding.tvLow.contentDescription = "low_price_value_label"
        binding.ivExpand.contentDescription = "fullscreen_tradeview_image"
        binding.bBuy.contentDescription = "buy_button"
        binding.bSell.contentDescription = "sell_button"
    }

    private fun onBuyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        openTrade(TradePayload(TradeScreenType.BUY.id))
    }

    private fun onSellClick(@Suppress("UNUSED_PARAMETER") view: View) {
        openTrade(TradePayload(TradeScreenType.SELL.id))
    }

    private fun onExpandClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Passes the index of the visible chart page (0 graph, 1 depth) so the view model knows
        // which chart to expand.
        viewModel.openChart(binding.vpGraphViews.currentItem)
    }

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK is processed; a cancelled fullscreen screen leaves the current pair and
        // charts unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            activityResultCallback(result.data)
        }
    }

    /**
     * For an OK result, a returned trading pair is pushed into both charts and the trades page,
     * and then the defaults are refreshed with notify = true. A show_trade_screen flag also opens
     * the trade screen, and the candle chart is reloaded in every case.
     */
    private val activityResultCallback: (intent: Intent?) -> Unit = { intent ->
        val tradingPair =
            intent?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra(
                        "trading_pair_tag",
                        TradingPair::class.java,
                    )
                } else {
                    // Below API 33 the extra is read untyped and safe-cast, so a missing extra or
                    // one of another type yields null and skips the pair update.
                    it.getParcelableExtra<Parcelable>("trading_pair_tag") as? TradingPair
                }
            }

        if (tradingPair != null) {
            chartPagerAdapter.depthChartFragment?.setTradingPair(tradingPair)

            chartPagerAdapter.candleChartFragment?.updateTradingPair(tradingPair)

            dataPagerAdapter.getTradesFragment()?.selectTradingPair(tradingPair)

            viewModel.refreshDefaults(
                notify = true,
            )
        }
        if (intent?.hasExtra("show_trade_screen") == true) {
            // When show_trade_screen is present but trade_type is missing, the trade screen opens
            // as a buy.
            val tradeType: Int = intent.getIntExtra(
                "trade_type",
                TradeScreenType.BUY.id,
            )
            openTrade(TradePayload(tradeType))
        }
        chartPagerAdapter.candleChartFragment?.reloadChart()
    }

    private fun handleTradeviewEvent(event: TradeviewEvent) {
        Timber.e("[TradeviewFragment] [TradeviewEvent] event:$event")
        when (event) {
            is TradeviewUpdateHeaderEvent -> updateHeaderPrice(event.price)
            is OpenFullscreenEvent -> openFullscreen(event.payload)
            is OpenChartEvent -> openChartTab(event.index)
            is AddPriceAlertEvent -> Navigator.showAddPriceAlert(parentFragmentManager, R.id.lBaseContainer, event.payload)
            // RefreshDashboard is matched by equality with its single INSTANCE rather than by
            // type.
            RefreshDashboard.INSTANCE -> refreshData()
            is ShowAutoStakingDialog -> showAutoStakingMsgIfAvailable(event)
            is OpenUrlEvent -> openUrl(event.url)
        }
    }

    private fun updateHeaderPrice(value: String?) {
        binding.tvPrice.text = value
    }

    private fun openFullscreen(payload: TradeviewFullscreenPayload) {
        Navigator.openTradeviewFullscreen(
            requireContext(),
            activityResult,
            payload,
        )
    }

    private fun openChartTab(item: Int) {
        binding.vpGraphViews.currentItem = item
    }

    private fun refreshData() {
        refreshCommonViewModel.postRefreshAccount()
    }

    private fun openUrl(url: String?) {
        // A null URL is ignored; otherwise the page opens in a custom tab through CookieHelper.
        url?.let { CookieHelper.openCustomTab(requireContext(), it) }
    }

    private fun handleRefreshEvent(event: RefreshEvent) {
        Timber.e("[TradeviewFragment] [RefreshCommonEvent] event:$event")

        // Verification changes and generic refreshes only reload when their refresh flag is set,
        // and then they reload quietly (notify = false). A pair or currency change always reloads
        // with notify = true, and any other event is ignored.
        if (event is RefreshCommonEventRefreshVerificationChange) {
            if (event.refresh) {
                viewModel.refreshDefaults(
                    notify = false,
                )
            }
        } else if (event is RefreshCommonEventRefresh) {
            if (event.refresh) {
                viewModel.refreshDefaults(
                    notify = false,
                )
            }
        } else if (event is TradingPairChange || event is SelectedCurrencyChange) {
            viewModel.refreshDefaults(
                notify = true,
            )
        }
    }

    private fun setupAlertButton(
        context: Context,
    ) {
        setSecondCircle(
            context,
            R.drawable.ic_bell,
            R.color.blue,
            R.drawable.bg_circle_blue,
            tag = "price_alerts_button",
        )

        // The bell asks the view model for a price alert, and the alert screen opens when it
        // answers with AddPriceAlertEvent.
        setSecondCircleClickListener(::onAlertClick)
    }

    private fun onAlertClick(
        @Suppress("UNUSED_PARAMETER") view: View,
    ) {
        viewModel.addPriceAlert()
    }

    private fun setupFavoriteButton(
        context: Context,
        isActive: Boolean,
    ) {
        // Active favourites use the active colour and badge and inactive ones the inactive pair,
        // so one isFavorite flag selects both resources.
        val favoriteColor = if (isActive) {
            R.color.favorite_active_color
        } else {
            R.color.favorite_inactive_color
        }
        val favoriteBadge = if (isActive) {
            R.drawable.bg_favorite_active
        } else {
            R.drawable.bg_favorite_inactive
        }

        setThirdCircle(
            context,
            R.drawable.ic_favorite,
            favoriteColor,
            favoriteBadge,
            tag = "favorite_button",
        )

        setThirdCircleClickListener(::onFavoriteClick)
    }

    private fun onFavoriteClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.toggleFavorite()
    }

    private fun showPairData(data: TradeviewState) {
        // The first toolbar item shows the pair title with a down arrow and opens the pair
        // selector; it is reset on every content render.
        setFirstCircle(
            requireContext(),
            data.toolbarTradingPairTitle,
            R.color.info_800,
            R.drawable.ic_blue_arrow_down,
            tag = "active_tradeview_pair_button",
        )

        setFirstItemClickListener(::onPairSelectorClick)
    }

    private fun onPairSelectorClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.trackScreen()
        // The selector is opened in SELECTOR mode inside lBaseContainer with "Tradeview" as the
        // source.
        Navigator.showTradingPairs(
            parentFragmentManager,
            R.id.lBaseContainer,
            TradingPairsPayload("Tradeview", TradingPairsMode.SELECTOR),
        )
    }

    private fun openTrade(payload: TradePayload) {
        navigationController.showTrade(payload)
    }

    private fun showAutoStakingMsgIfAvailable(event: ShowAutoStakingDialog) {
        val payload = BottomSheetDialogPayload(
            type = MessageType.GENERIC,
            title = event.title,
            subtitleWithLink = event.subtitle,
            actionButtonText = getString(R.string.dialog_continue_action),
        )

        val allFragments = requireActivity().supportFragmentManager.fragments

        // The dialog is shown only when the last fragment in the activity's fragment manager is a
        // TradeviewFragment, i.e. when this screen is on top of that manager.
        if (allFragments.last() is TradeviewFragment) {
            PayloadBottomSheetDialog
                .newInstance(payload)
                .show(parentFragmentManager, "bottom_sheet_dialog")
        }
    }

    /**
     * Public entry point that hands a price chosen outside this fragment to the view model for
     * formatting.
     */
    fun onPriceSelected(price: Double) {
        viewModel.emitFormattedPrice(price)
    }

    // Toolbar items of this screen: the pair selector, the price alert bell and the favourite star.
    private fun setFirstCircle(context: Context, title: String, colorRes: Int, drawableEndResId: Int, tag: String) =
        setToolbarMenuItem(context, title, colorRes, drawableEndResId, accessibilityId = tag)

    /**
     * Second toolbar circle: icon, tint and circular background, used here for the price alert
     * bell.
     */
    private fun setSecondCircle(context: Context, iconRes: Int, colorRes: Int, backgroundRes: Int, tag: String) =
        setToolbarSecondCircleMenuItem(context, iconRes, colorRes, backgroundRes, accessibilityId = tag)

    /**
     * Third toolbar circle, used by setupFavoriteButton; it is set again on every render to
     * reflect the favourite state.
     */
    private fun setThirdCircle(context: Context, iconRes: Int, colorRes: Int, backgroundRes: Int, tag: String) =
        setToolbarThirdCircleMenuItem(context, iconRes, colorRes, backgroundRes, accessibilityId = tag)
}
