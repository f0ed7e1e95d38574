/*
 * Hosts a candle chart drawn by a local web page inside a WebView and connects that page to the
 * view model. A trading pair change from the shared refresh stream sets the symbol and loads the
 * page. The page's requests, each tagged with a promise id, arrive at webChartView, and the
 * fragment answers them by resolving that promise with text or JSON. Price history requests go to
 * the view model, and its LCE state comes back through ChartContentObserver and onContent. Live
 * trades, interval, chart type and indicator changes also pass through the view model, and
 * observers reapply them to the page.
 */
package net.solrarel.app.tradeview.chart.candle

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.FragmentTradeviewCandleChartBinding
import app.error.UseCaseError
import app.labels.PopupLabels
import app.prefs.PreferenceStore
import app.util.CookieHelper
import app.util.ViewVisibility
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.dialogs.PickerItem
import net.solrarel.app.dialogs.SelectionDialog
import net.solrarel.app.tradeview.ThemeMode
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.TradeviewListener
import net.solrarel.app.tradeview.indicators.IndicatorsLoadedCallback
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.observeMutable
import net.solrarel.data.model.local.enums.ChartIntervalType
import net.solrarel.data.model.local.enums.ChartStudyType
import net.solrarel.data.model.local.enums.ChartType
import net.solrarel.data.model.remote.PriceHistory
import net.solrarel.data.model.remote.TradingPair

@AndroidEntryPoint
class TradeviewCandleChartFragment : HiltCandleChartFragment(), IndicatorsLoadedCallback {

    /**
     * Assigned in onCreateView, which runs before onViewCreated and before any callback below
     * touches the views.
     */
    private lateinit var binding: FragmentTradeviewCandleChartBinding

    /**
     * Scoped to the activity, so refresh events such as a trading pair change reach this fragment
     * from outside it.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: TradeviewCandleChartViewModel by viewModels()

    /**
     * Set only by newInstance and not saved in the arguments, so after the system recreates the
     * fragment this is null and every listener?. call does nothing.
     */
    private var listener: TradeviewListener? = null
    private var tradingPair: TradingPair? = null
    /**
     * Starts empty so that the first updateTradingPair call always sets the symbol and loads the
     * page.
     */
    private var pair: String = ""

    @Inject
    lateinit var settingsHelper: PreferenceStore

    @Inject
    lateinit var webSocketsObserver: LiveMarketDataManager

    private var disposable: Disposable? = null
    /**
     * Read from the payload in onCreate; decides whether the picker buttons live in this layout or
     * are handed to the listener.
     */
    private var isFullscreen: Boolean = false
    /**
     * Never reset in onDestroyView, so onChartLoaded loads the saved settings only once per
     * fragment instance.
     */
    private var isGraphInitialized: Boolean = false

    companion object {
        private const val CANDLE_CHART_PAYLOAD_EXTRA = "payload"

        /**
         * Stores the payload as a Parcelable argument, which survives recreation, but keeps the
         * listener only in this instance's field.
         */
        fun newInstance(
            payload: TradeviewCandleChartPayload,
            listener: TradeviewListener
        ): TradeviewCandleChartFragment {
            val fragment = TradeviewCandleChartFragment()
            val args = Bundle()
            args.putParcelable(CANDLE_CHART_PAYLOAD_EXTRA, payload)
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }

    override fun onLocked() {
        viewModel.onReady()
    }


    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var candleChartPayload: TradeviewCandleChartPayload? = null
        // The plain as cast throws ClassCastException if the key holds some other Parcelable;
        // without the key, isFullscreen stays false.
        if (arguments?.containsKey(CANDLE_CHART_PAYLOAD_EXTRA) == true) {
            arguments?.let { args ->
                val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable(CANDLE_CHART_PAYLOAD_EXTRA, Parcelable::class.java)
                } else {
                    args.getParcelable<Parcelable>(CANDLE_CHART_PAYLOAD_EXTRA)
                }
                candleChartPayload = parcelable as TradeviewCandleChartPayload
            }
        }
        candleChartPayload?.let {
            isFullscreen = it.isFullscreen
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class creates the base binding, and the chart layout is inflated into its
        // container with attachToParent true, so the base root is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            binding =
                FragmentTradeviewCandleChartBinding.inflate(
                    layoutInflater,
                    getBindingBase().lBaseFragmentContainer,
                    true
                )
        } catch (_: Exception) {
        }
        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops price history loads posted from onCandleUpdated that have not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending price history delivery before the WebView it would write to is
        // destroyed.
        disposable?.dispose()
        // The posted page load, the "Android" bridge registered in setupWebView and the WebView
        // itself are torn down in that order.
        binding.lWebView.getWebView()?.removeCallbacks(loadUrlRunnable)
        binding.lWebView.getWebView()?.removeJavascriptInterface("Android")
        binding.lWebView.getWebView()?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // A new ChartContentObserver is built for each emission; its init block does the
        // rendering.
        observe(viewModel.state, viewLifecycleOwner) { ChartContentObserver(it) }
        observe(viewModel.lastCandle, viewLifecycleOwner) { renderPriceHistory(it) }
        observe(webSocketsObserver.tradesData(), viewLifecycleOwner) {
            // Only the first trade of each emission is passed on; an empty list is ignored.
            it.firstOrNull()?.let { viewModel.pushTrade(it) }
        }
        observeMutable(
            viewModel.indicators,
            viewLifecycleOwner
        ) { indicatorTypeList ->
            binding.lWebView.getWebView()?.apply {
                // The page's studies are removed and then recreated from the list, so each
                // emission must carry the complete set of indicators.
                ChartWebScripts.removeAllStudies(this)
                indicatorTypeList.forEach {
                    ChartWebScripts.createStudy(this, it.value)
                }
            }
        }
        observeMutable(viewModel.interval, viewLifecycleOwner) {
            // The name goes both to this button and to the listener, which shows it when the
            // buttons are hidden in fullscreen.
            binding.bChartInterval.text = it.typeName
            listener?.setIntervalName(it.typeName)

            binding.lWebView.getWebView()?.apply {
                ChartWebScripts.setInterval(this, it.resolution)
            }
        }
        observeMutable(viewModel.chartType, viewLifecycleOwner) {
            binding.bChartType.text = it.typeName
            listener?.setTypeName(it.typeName)

            binding.lWebView.getWebView()?.apply {
                ChartWebScripts.setChartType(this, it.value)
            }
        }
        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner) { event ->
            handleEvent(event)
        }
    }



    // Chart

    private val webChartView = object : CandleChartCallbacks {
        // Answers with "pair|resolution|theme". For example, pair P, interval resolution R and
        // dark theme give "P|R|" followed by the dark theme value. The resolution comes from
        // settings, not from viewModel.interval.
        override fun onSymbolChanged(promiseId: String) {
            val resolution = settingsHelper.chartIntervalType.resolution
            // Comparing with true treats a null result the same as false, so the light theme is
            // used.
            val theme = if (settingsHelper.isDarkThemeEnabled() == true)
                ThemeMode.DARK.theme else ThemeMode.LIGHT.theme
            binding.lWebView.getWebView()?.let { webView ->
                ChartWebScripts.resolvePromise(
                    webView,
                    promiseId,
                    "$pair|$resolution|$theme",
                    null
                )
            }
        }

        override fun onCandleUpdated(promiseId: String, pair: String, step: String, start: String, end: String) {
            Timber2.e("[app] tradeview onPriceHistory promiseId:%s pair:%s step:%s start:%s end:%s", promiseId, pair, step, start, end)
            // The step string is matched against each interval's resolution; if none matches, no
            // load is started and this promise is not resolved here.
            val interval = ChartIntervalType.values().firstOrNull { it.resolution == step }
            interval?.let {
                val onPriceHistoryRunnable = Runnable {
                    viewModel.loadPriceHistory(promiseId, it, it.resolution, pair, start, end)
                }
                // Posted to the main looper because WebView JavaScript bridge calls arrive on a
                // background thread, and the view model load should start on the main thread.
                handler.post(onPriceHistoryRunnable)
            }
        }

        override fun onIntervalChanged(promiseId: String) {
            // Answers with "pair,counterDecimals". If no trading pair has been set yet, the string
            // template writes "null" for the decimals.
            Timber2.e("[app] tradeview pair onGetTicker: tradingPair:$pair")
            binding.lWebView.getWebView()?.let { webView ->
                ChartWebScripts.resolvePromise(
                    webView,
                    promiseId,
                    "$pair,${tradingPair?.counterDecimals}",
                    null
                )
            }
        }

        override fun onChartLoaded() {
            if (!isGraphInitialized) {
                viewModel.loadSelectedSettings()
                isGraphInitialized = true
            }
        }
    }


    private fun setupWebView() {
        binding.lWebView.getWebView()?.let { webView ->
            ChartWebScripts.configureWebView(webView, TradeViewWebClient())
            // The name "Android" must match the name removed in onDestroyView.
            webView.addJavascriptInterface(
                TradeviewJsInterface(requireContext(), webChartView),
                "Android"
            )
            webView.setBackgroundColor(
                ContextCompat.getColor(requireActivity(), R.color.background_primary)
            )
        }
    }

    private fun setupViews() {
        setupWebView()
        binding.lWebView.getWebView()?.isVerticalScrollBarEnabled = false
        with(binding) {
            // In fullscreen the three buttons are hidden. The listener's settings action then
            // opens the interval picker, and its fullscreen action opens the chart type picker.
            ViewVisibility.setVisible(bChartType, !isFullscreen)
            ViewVisibility.setVisible(bChartInterval, !isFullscreen)
            ViewVisibility.setVisible(bChartStudy, !isFullscreen)
            if (isFullscreen) {
                listener?.setSettingsClickListener(onChartIntervalListener)
                listener?.setFullscreenClickListener(onChartTypeListener)
            } else {
                bChartInterval.setOnClickListener(onChartIntervalListener)
                bChartType.setOnClickListener(onChartTypeListener)
            }
            // The study button does not open a picker here; it only asks the listener to reset its
            // view.
            ivTradeViewLogo.setOnClickListener { openTradingView(it) }
            bChartStudy.setOnClickListener { openIndicators(it) }

            // Fixed strings rather than localized text, so views can be found by these exact
            // values.
            bChartType.contentDescription = "chart_type_button"
            bChartStudy.contentDescription = "chart_indicators_button"
            bChartInterval.contentDescription = "chart_interval_button"
            ivTradeViewLogo.contentDescription = "tradeview_icon_image"
        }
    }


    // Render - LCE state

    inner class ChartContentObserver(lce: LceState<TradeviewCandleChartState>) :
        LceRenderer<TradeviewCandleChartState>() {
        /**
         * Rendering happens in the constructor, so creating the observer in onViewCreated is all
         * that is needed.
         */
        init { render(lce) }

        override fun showContent(content: TradeviewCandleChartState): Unit =
            this@TradeviewCandleChartFragment.onContent(content)

        override fun showLoading(isLoading: Boolean) {
            Timber2.e("[app] tradeviewchart onLoading %s", isLoading)
            // While loading, the empty view is hidden whatever the value of isLoading.
            binding.lEmpty.visibility = View.INVISIBLE
        }

        override fun showError(error: UseCaseError) {
            Timber2.e("[app] tradeviewchart onError %s", error)
            binding.lEmpty.visibility = View.VISIBLE
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber2.e("[app] tradeviewchart onEmpty %s", isEmpty)
            // A false value leaves the empty view as it was, for example still visible after an
            // error.
            if (isEmpty) {
                binding.lEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resolves the page's price history promise with the state's history as JSON, and afterwards
     * draws the state's last candle as the current bar.
     */
    private fun onContent(data: TradeviewCandleChartState) {
        binding.lWebView.getWebView()?.let { webView ->
            val priceHistory = data.priceHistory
            // Used only in the log line below.
            val loadedType = data.type
            val promiseId = data.promiseId
            Timber2.e("[app] tradeviewchart onContent $loadedType")
            binding.lEmpty.visibility = View.INVISIBLE

            disposable?.dispose()
            // Any earlier subscription is disposed first, so an older response cannot redraw the
            // last candle after a newer one. Errors are logged and show the empty view.
            disposable = Single.fromCallable {
                // Serializing and resolving run in the callable on the io scheduler. Success and
                // error handling come back on the main thread.
                val priceHistoryData = Gson().toJson(priceHistory)
                ChartWebScripts.resolvePromise(webView, promiseId, priceHistoryData, null)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { renderPriceHistory(data.lastCandle) },
                    { error ->
                        Timber2.e("[app] tradeviewchart onContent error %s", error)
                        binding.lEmpty.visibility = View.VISIBLE
                    }
                )
        }
    }

    private fun openTradingView(view: View) {
        CookieHelper.openCustomTab(requireContext(), "https://www.tradingview.com")
    }

    private fun openIndicators(view: View) {
        listener?.resetView()
    }

    private fun handleEvent(event: RefreshEvent) {
        when (event) {
            is TradingPairChange -> {
                updateTradingPair(event.tradingPair)
            }
            else -> {
                // ignore
            }
        }
    }

    private fun renderPriceHistory(priceHistory: PriceHistory) {
        (parentFragment as? TradeviewFragment)?.onPriceSelected(priceHistory.close!!)
        binding.lWebView.getWebView()?.let { webView ->
            ChartWebScripts.updateLastBar(webView, priceHistory)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val loadUrlRunnable = Runnable { loadChartPage() }

    private val onChartTypeListener = View.OnClickListener { showChartTypePicker(it) }
    private val onChartIntervalListener = View.OnClickListener { showIntervalPicker(it) }

    fun updateTradingPair(tradingPair: TradingPair) {
        val pairName = tradingPair.name
        // The page is reloaded only on the first pair or a different name; the same pair again
        // only replaces the stored TradingPair, whose decimals onIntervalChanged reads.
        if (pair == "" || (pairName != pair)) {
            // load symbol and chart
            binding.lWebView.getWebView()?.let { webView ->
                ChartWebScripts.setSymbol(webView, pairName)
            }
            // Posted rather than called directly, so the page load runs after setSymbol;
            // onDestroyView removes it if it is still pending.
            binding.lWebView.getWebView()?.post(loadUrlRunnable)
        }
        // Saved after the comparison above, which needs the previous name.
        this.tradingPair = tradingPair
        this.pair = pairName
    }

    override fun onIndicatorsLoaded(indicators: List<*>) {
        // Passes the list through unchanged; the indicators observer in onViewCreated redraws the
        // studies when the view model updates.
        viewModel.updateIndicators(indicators)
    }

    fun clearChart() {
        // Only clears the page's cached data; nothing is requested again until the page asks for
        // more.
        binding.lWebView.getWebView()?.apply {
            ChartWebScripts.resetCache(this)
        }
    }

    fun reloadChart() {
        // Makes the view model apply the saved settings again, the same step onChartLoaded runs
        // once on first load.
        viewModel.loadSelectedSettings()
    }


    // Loading chart

    private fun loadChartPage() {
        // The bundled chart page; loading it starts the page's requests that webChartView answers.
        binding.lWebView.getWebView()?.loadUrl("file:///android_asset/index.html")
    }


    // Custom Interval Picker

    private fun showIntervalPicker(view: View) {
        // Each item's value is the interval's resolution, which the select listener maps back to
        // the enum, so the !! lookup succeeds as long as resolutions are unique.
        val items = ChartIntervalType.values().map {
            PickerItem(it.typeName, it.resolution, true, PopupLabels.popupIntervalLabel(it.typeName))
        }
        val selectionDialog =
            SelectionDialog.create(
                R.string.trading_view_chart_select_interval,
                items
            )
        selectionDialog.setSelectListener { pickerItem ->
            val interval = ChartIntervalType.values().firstOrNull { it.resolution == pickerItem.value }
            viewModel.setInterval(interval!!)
            Timber2.e("[app] tradeview pair onChartIntervalTypeItemListener:${pickerItem.name}")
        }
        selectionDialog.showDialog(parentFragmentManager)
    }

    private fun showChartTypePicker(view: View) {
        // Each item's value is the chart type's value, which is matched back to the enum in the
        // same way as the interval picker does.
        val items = ChartType.values().map {
            PickerItem(it.typeName, it.value, true, PopupLabels.popupNameLabel(it.typeName))
        }
        val selectionDialog =
            SelectionDialog.create(
                R.string.trading_view_chart_select_type,
                items
            )
        selectionDialog.setSelectListener { pickerItem ->
            val chartType = ChartType.values().firstOrNull { it.value == pickerItem.value }
            viewModel.setChartType(chartType!!)
        }
        selectionDialog.showDialog(parentFragmentManager)
    }

}
