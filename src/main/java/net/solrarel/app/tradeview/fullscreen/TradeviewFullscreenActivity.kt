/*
 * Shows a full-screen landscape chart for one trading pair and sends the user's exit choice back
 * to the launching screen as an activity result. `launch` puts a payload with the chart type and
 * trading pair into the intent, and `onCreate` reads it, asks the view model to load the pair,
 * then adds a candle or depth chart fragment. Each view-model state goes to `LceStateRenderer`,
 * which binds the toolbar, points the live market data manager at the pair and passes the pair to
 * the chart fragment in the container. Back, minimize, buy and sell all go through
 * `emitFinishWithResult`, and the event that comes back decides which extras the result carries.
 * The pin lock switches the orientation and starts or cancels reloads.
 */
package net.solrarel.app.tradeview.fullscreen

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TradeViewFullscreenBinding as TradeviewFullscreenBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.navigation.ChartType2
import app.navigation.Navigator
import net.solrarel.app.PinLockActivityPayload
import net.solrarel.app.R
import net.solrarel.app.base.BaseFragment
import net.solrarel.app.tradeview.TradeviewListener
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartPayload
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartPayload
import net.solrarel.app.tradeview.indicators.IndicatorsLoadedCallback
import net.solrarel.app.tradingpairs.TradingPairsMode
import net.solrarel.app.tradingpairs.TradingPairsPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.extensions.observe
import net.solrarel.data.model.remote.TradingPair
import timber.log.Timber

@AndroidEntryPoint
class TradeviewFullscreenActivity : FullscreenActivityBase(), TradeviewListener {

    /**
     * Connected in `onResume`, disconnected in `onPause`, and moved to each newly shown pair by
     * `showContent`.
     */
    @Inject
    lateinit var webSocketsObserver: LiveMarketDataManager

    private val viewModel: TradeviewFullscreenViewModel by viewModels()

    /**
     * Set only when the added chart fragment implements `IndicatorsLoadedCallback`; while it is
     * null, the chart-study button does nothing.
     */
    private var indicatorsListener: IndicatorsLoadedCallback? = null

    private val refreshCommonViewModel: RefreshCommonViewModel by viewModels()

    /**
     * Assigned from the payload in `onCreate`, then read by `setupButtons` and `addChartFragment`
     * to choose the fragment and the visible buttons.
     */
    lateinit var chartType: ChartType2

    private lateinit var binding: TradeviewFullscreenBinding

    override fun getPinPayload(): PinLockActivityPayload = PinLockActivityPayload()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // A null lock value fails the `== false` test, so the orientation is left alone;
        // `onPinLockHiddenWithPin` sets landscape once the pin is entered.
        if (unlockManager.lockEventActivity.value == false) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

        // With attach set to true, the layout is added into `R.id.lBaseContainer`, which is looked
        // up in the current activity view; the trading pairs and indicators screens are later
        // shown in that same container.
        binding = TradeviewFullscreenBinding.inflate(
            layoutInflater,
            findViewById<ViewGroup>(R.id.lBaseContainer),
            true
        )

        observe(viewModel.state, this) {
            LceStateRenderer(it)
        }

        observe(viewModel.event, this) {
            renderEvent(it)
        }

        observe(refreshCommonViewModel.eventStream, this) {
            handleAppEvent(it)
        }
        // Back does not finish directly. It goes through the view model, so the result still
        // carries the currently selected pair.
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )

        // API 33 and newer use the typed lookup; older versions use the untyped call with a safe
        // cast, so an extra of the wrong type yields null.
        val payload =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    PAYLOAD,
                    TradeviewFullscreenPayload::class.java
                )
            } else {
                intent.getParcelableExtra<android.os.Parcelable>(
                    PAYLOAD
                ) as? TradeviewFullscreenPayload
            }
        // With no payload, no pair is loaded and `chartType` is never assigned.
        if (payload != null) {
            chartType = payload.chartType
            viewModel.loadTradingPair(payload.tradingPair)
        }

        // While locked, loading is put off until `onPinLockHiddenWithPin` calls reload after the
        // pin is entered.
        if (!unlockManager.isLocked()) {
            viewModel.reload()
        }

        // Must run after `chartType` is assigned above, because both the fragment choice and the
        // button visibility read it.
        setupButtons()
    }

    /**
     * Property initializers run when the activity is constructed, before `onCreate`, so this
     * callback already exists when it is registered there.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            viewModel.emitFinishWithResult(FullscreenAction.CLOSE)
        }
    }

    private val onBuyListener = View.OnClickListener {
        viewModel.emitFinishWithResult(FullscreenAction.SHOW_TRADE_SCREEN, TradeScreenType.BUY)
    }

    private val onSellListener = View.OnClickListener {
        viewModel.emitFinishWithResult(FullscreenAction.SHOW_TRADE_SCREEN, TradeScreenType.SELL)
    }

    /**
     * Only `OnFinishWithResult` is acted on. `CLOSE` and `MINIMIZE` produce the same pair-only
     * result, while `SHOW_TRADE_SCREEN` sends the trade type id, or 0 when the type is null.
     */
    private fun renderEvent(event: TradeviewFullscreenEvent) {
        Timber.e("[TradeviewFullscreenActivity] [renderEvent] event:$event")
        when (event) {
            is OnFinishWithResult -> {
                when (event.actionType) {
                    FullscreenAction.CLOSE -> finishWithPair(event.selectedTradingPair)
                    FullscreenAction.MINIMIZE -> finishWithPair(event.selectedTradingPair)
                    FullscreenAction.SHOW_TRADE_SCREEN -> finishWithTradeScreen(
                        tradeType = event.tradeType?.id ?: 0,
                        tradingPair = event.selectedTradingPair
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * A `TradingPairChange` on the shared refresh stream makes the view model load that pair's
     * `pair` value; all other events are ignored.
     */
    private fun handleAppEvent(appEvent: RefreshEvent) {
        when (appEvent) {
            is TradingPairChange -> viewModel.loadTradeScreen(appEvent.tradingPair.pair)
            else -> {}
        }
    }

    /**
     * The caller reads `SHOW_TRADE_SCREEN`, `TRADE_TYPE` and `TRADING_PAIR_TAG` from this intent
     * under the companion keys.
     */
    private fun finishWithTradeScreen(tradeType: Int, tradingPair: TradingPair) {
        val intent = Intent()
        intent.putExtra(SHOW_TRADE_SCREEN, true)
        intent.putExtra(TRADE_TYPE, tradeType)
        intent.putExtra(TRADING_PAIR_TAG, tradingPair)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The result is `RESULT_OK` even for a plain close. Because `SHOW_TRADE_SCREEN` is absent, the
     * caller gets only the pair.
     */
    private fun finishWithPair(tradingPair: TradingPair) {
        val intent = Intent()
        intent.putExtra(TRADING_PAIR_TAG, tradingPair)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * These `TradeviewListener` overrides let the chart fragment drive the interval and type
     * buttons; only the candle fragment is given this activity as its listener.
     */
    override fun setSettingsClickListener(listener: View.OnClickListener) {
        binding.bChartInterval.setOnClickListener(listener)
    }

    override fun setIntervalName(intervalName: String) {
        binding.bChartInterval.setText(intervalName)
    }

    override fun setFullscreenClickListener(listener: View.OnClickListener) {
        binding.bChartType.setOnClickListener(listener)
    }

    /**
     * The live feed is dropped whenever the activity is not in the foreground and rejoined in
     * `onResume`.
     */
    override fun onPause() {
        super.onPause()
        webSocketsObserver.disconnect()
    }

    override fun onResume() {
        super.onResume()
        webSocketsObserver.connect()
    }

    override fun onPinLockHiddenWithPin() {
        super.onPinLockHiddenWithPin()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        viewModel.reload()
    }

    /**
     * While the pin screen shows, the activity stays in portrait and pending reloads are
     * cancelled; hiding it restores landscape and reloads.
     */
    override fun onPinLockShownWithPin() {
        super.onPinLockShownWithPin()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        viewModel.cancelReload()
    }

    override fun setTypeName(typeName: String) {
        binding.bChartType.text = typeName
    }

    /**
     * Each state emission builds a new renderer, whose init block renders the state at once; only
     * content does work, while empty, error and loading just log.
     */
    inner class LceStateRenderer(lce: LceState<Any?>) : LceRenderer<Any?>() {
        init {
            render(lce)
        }

        /**
         * Casts to `TradeviewFullscreenState` and calls the typed overload; data of any other type
         * throws `ClassCastException`.
         */
        override fun showContent(data: Any?) {
            showContent(data as TradeviewFullscreenState)
        }

        override fun showEmpty(showEmpty: Boolean) {
            Timber.e("[app] tradeviewfullscreen onEmpty:$showEmpty")
        }

        override fun showError(useCaseError: UseCaseError) {
            Timber.e("[app] tradeviewfullscreen onError:$useCaseError")
        }

        override fun showLoading(showLoading: Boolean) {
            Timber.e("[app] tradeviewfullscreen onLoading:$showLoading")
        }

        fun showContent(data: TradeviewFullscreenState) {
            Timber.e("[app] tradeviewfullscreen onContent:$data")

            // A null selected pair leaves the toolbar, the live feed and the chart as they are.
            data.selectedTradingPair?.let {
                bindTradingPair(tradingPair = it)
                webSocketsObserver.refreshWithPair(it.pair)

                // The candle chart takes the pair through `updateTradingPair` and the depth chart
                // through `setTradingPair`. Fragment commits are asynchronous, so if no fragment
                // is attached yet, nothing is forwarded.
                val existingFragment = supportFragmentManager.findFragmentById(R.id.lContainer)

                if (existingFragment is TradeviewCandleChartFragment) {
                    existingFragment.updateTradingPair(data.selectedTradingPair)
                } else if (existingFragment is TradeviewDepthChartFragment) {
                    existingFragment.setTradingPair(data.selectedTradingPair)
                }
            }
        }
    }

    /**
     * Runs on every content state. With base "BTC" and counter "USD" the title is "BTC/USD".
     * Tapping the title opens the pair selector in the base container, and the icon emits
     * `MINIMIZE`.
     */
    private fun bindTradingPair(tradingPair: TradingPair) {
        setSupportActionBar(binding.lToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val title: String = tradingPair.base + "/" + tradingPair.counter
        binding.tvMenuItemTitle.setContentDescription("active_tradeview_pair_button")
        binding.tvMenuItemTitle.setText(title)
        binding.tvMenuItemTitle.setOnClickListener {
            viewModel.trackScreenView()
            Navigator.showTradingPairs(
                supportFragmentManager,
                R.id.lBaseContainer,
                TradingPairsPayload("Tradeview", TradingPairsMode.SELECTOR)
            )
        }
        binding.ivMenuIcon.setContentDescription("close_fullscreen_image")
        binding.ivMenuIcon.setImageResource(R.drawable.ic_min)
        binding.ivMenuIcon.setOnClickListener(View.OnClickListener {
            viewModel.emitFinishWithResult(FullscreenAction.MINIMIZE)
        })
    }

    private fun setupButtons() {
        addChartFragment()
        binding.bBuy.setOnClickListener(onBuyListener)
        binding.bSell.setOnClickListener(onSellListener)
        binding.bChartStudy.setOnClickListener {
            if (indicatorsListener != null) {
                Navigator.showIndicators(
                    supportFragmentManager,
                    R.id.lBaseContainer,
                    indicatorsListener!!
                )
            }
        }

        // A candle chart shows the type, interval and study buttons; any other chart type hides
        // all three.
        when (chartType) {
            ChartType2.CANDLE -> {
                binding.bChartType.visibility = View.VISIBLE
                binding.bChartInterval.visibility = View.VISIBLE
                binding.bChartStudy.visibility = View.VISIBLE
            }
            else -> {
                binding.bChartType.visibility = View.GONE
                binding.bChartInterval.visibility = View.GONE
                binding.bChartStudy.visibility = View.GONE
            }
        }
        // These content descriptions are fixed identifier strings, not localized text.
        binding.bBuy.setContentDescription("buy_button")
        binding.bSell.setContentDescription("sell_button")
        binding.bChartStudy.setContentDescription("chart_indicators_button")
        binding.bChartInterval.setContentDescription("chart_interval_button")
        binding.bChartType.setContentDescription("chart_type_button")
    }

    private fun addChartFragment() {
        var fragment: BaseFragment

        when (chartType) {
            ChartType2.CANDLE -> {
                fragment = TradeviewCandleChartFragment.newInstance(
                    payload = TradeviewCandleChartPayload(true),
                    listener = this@TradeviewFullscreenActivity,
                )
            }

            else -> {
                fragment = TradeviewDepthChartFragment
                    .newInstance(TradeviewDepthChartPayload(true))
            }
        }
        // Only a fragment that implements `IndicatorsLoadedCallback` can open the indicators
        // screen through the study button.
        if (fragment is IndicatorsLoadedCallback) {
            indicatorsListener = fragment
        }
        // Replace, rather than add, keeps exactly one chart in `R.id.lContainer`, including when a
        // restored fragment is already there after recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lContainer, fragment)
            .commit()
    }

    companion object {

        const val PAYLOAD = "payload"

        const val SHOW_TRADE_SCREEN = "show_trade_screen"
        const val TRADE_TYPE = "trade_type"
        const val TRADING_PAIR_TAG = "trading_pair_tag"

        /**
         * The result intent is delivered to `activityResult` with extras keyed by the constants
         * above.
         */
        fun launch(
            activityResult: ActivityResultLauncher<Intent>,
            context: Context,
            payload: TradeviewFullscreenPayload,
        ) {
            val intent = Intent(context, TradeviewFullscreenActivity::class.java)
                .putExtra(PAYLOAD, payload)
            activityResult.launch(intent)
        }
    }
}
