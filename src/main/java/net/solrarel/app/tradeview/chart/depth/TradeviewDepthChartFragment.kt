/*
 * Draws a depth chart for one trading pair as two stepped, filled line series: green for buys and
 * red for sells. Live order book batches go to the view model on an IO thread. The view model's
 * state stream then fills the two long-lived data sets and the ask and bid sums, and the chart is
 * redrawn. A second event stream shows the last price and the marker text. The payload read in
 * onCreate starts observation before any view exists. setupChart must style the data sets before
 * the first state fills them, and trading pair changes from the activity's refresh events take
 * effect after a 300 ms delay.
 */
package net.solrarel.app.tradeview.chart.depth

import net.solrarel.data.model.remote.OrderLive
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import app.databinding.DepthChartBinding
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.viewmodels.TradingPairChange
import net.solrarel.common.LiveMarketDataManager
import net.solrarel.common.extensions.observe
import net.solrarel.data.model.remote.TradingPair

class TradeviewDepthChartFragment : DepthChartFragmentBase() {

    /**
     * Scoped to the activity, so this fragment receives refresh events shared across that
     * activity, while viewModel below belongs only to this fragment.
     */
    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()
    private val viewModel by viewModels<TradeviewDepthChartViewModel>()

    @Inject
    lateinit var webSocketsObserver: LiveMarketDataManager

    private lateinit var binding: DepthChartBinding

    /**
     * Created once and reused: each state replaces only their values, so the styling applied in
     * setupChart stays in place.
     */
    private val buySet = LineDataSet(emptyList(), "")
    private val sellSet = LineDataSet(emptyList(), "")

    private var greenColor = 0
    private var greenFillColor = 0
    private var redColor = 0
    private var redFillColor = 0
    private var markerViewText: TextView? = null

    /**
     * Used only to delay trading pair changes; onDestroy removes anything still pending.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Each order book batch gets its own IO subscription whose result is ignored and whose errors
     * are only logged, so one failed update does not stop later ones.
     */
    private var orderBookObserver: (List<OrderLive>) -> Unit = { orderLive ->
        Single.fromCallable { viewModel.updateFromOrderLives(orderLive) }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { Timber.Forest.e(it) })
    }

    inner class DepthMarkerView(
        context: Context,
        layoutResource: Int,
    ) : MarkerView(context, layoutResource) {

        /**
         * Only entries carrying PriceAndAmount data publish a label; the view model answers with a
         * ShowPrice event, which writes markerViewText.
         */
        override fun refreshContent(e: Entry, highlight: Highlight) {
            (e.data as? PriceAndAmount)?.let {
                viewModel.publishHighlightLabel(it, highlight)
            }

            super.refreshContent(e, highlight)
        }

        override fun getOffset(): MPPointF {
            // Centers the marker horizontally and lifts it by its full height; a 100 by 40 marker
            // gets offset (-50, -40).
            return MPPointF(-(width.toFloat() / 2), -height.toFloat())
        }

        override fun draw(canvas: Canvas, posX: Float, posY: Float) {
            val offset = getOffsetForDrawingAtPoint(posX, posY)
            // posY is ignored and the marker is pinned to the chart's bottom: with chart height
            // 600 and marker height 40 it is drawn at y 560, with x at posX plus offset.x.
            val y = (chartView.height.toFloat() - measuredHeight)
            // Saving and restoring to this count keeps the translation from affecting the rest of
            // the chart's drawing.
            val save = canvas.save()
            canvas.translate(posX + offset.x, y)
            // This is the one-argument View.draw, not a recursive call of this three-argument
            // override.
            draw(canvas)
            canvas.restoreToCount(save)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the payload key no depth data is requested from here.
        if (arguments?.containsKey(DEPTH_CHART_PAYLOAD_EXTRA) == true) {
            arguments?.let { bundle ->
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 and later use the typed getParcelable; older releases fall back to
                    // the deprecated untyped call.
                    bundle.getParcelable(DEPTH_CHART_PAYLOAD_EXTRA, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(DEPTH_CHART_PAYLOAD_EXTRA)
                }
                // a missing payload fails with a NullPointerException
                viewModel.observeDepthChart(parcelable as TradeviewDepthChartPayload)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated and attached into the base fragment's container, which is why the base
        // binding's root is returned instead of this binding's root.
        binding = DepthChartBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)

        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()

        Timber.Forest.d("[app] sockets graph depth destroy")
        // Drops a pending delayed trading pair change so it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvLastAsk.contentDescription = "last_ask_value_label"
        binding.tvLastBid.contentDescription = "last_bid_value_label"
        binding.tvLastPrice.contentDescription = "last_price_value_label"

        // Hidden until the first UpdateLastPrice event makes both views visible.
        binding.tvLastPrice.visibility = View.INVISIBLE
        binding.tvLastPriceLabel.visibility = View.INVISIBLE

        setupChart(buySet, sellSet)

        observe(viewModel.eventStream, viewLifecycleOwner) {
            handleChartEvent(it)
        }

        observe(viewModel.stateStream, viewLifecycleOwner) { state ->
            binding.tvLastAsk.text = state.data.asksSum
            binding.tvLastBid.text = state.data.bidsSum

            buySet.values = state.buySet
            sellSet.values = state.sellSet

            // A new LineData is built from the same two sets on every state.
            val dataSets = LineData(buySet, sellSet)

            binding.lLoader.visibility = View.INVISIBLE
            binding.chart.visibility = View.VISIBLE
            binding.chart.data = dataSets

            // Pinch and axis scaling are allowed only in fullscreen.
            binding.chart.setPinchZoom(state.isFullscreen)
            binding.chart.setScaleXEnabled(state.isFullscreen)
            binding.chart.setScaleYEnabled(state.isFullscreen)

            binding.chart.postInvalidate()
        }

        // Only OrderLive items are forwarded; any other element types in the stream are dropped.
        observe(webSocketsObserver.orderBookData(), viewLifecycleOwner) { orderBookObserver(it.filterIsInstance<OrderLive>()) }

        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner) {
            handleViewEvent(it)
        }
    }

    override fun onUnlocked() {
        super.onUnlocked()

        viewModel.clearTickerPolling()
    }

    override fun onLocked() {
        // Unlike onUnlocked, this does not call the base implementation.
        viewModel.refreshDepthChart()
    }

    private fun setupChart(greenSet: LineDataSet, redSet: LineDataSet) {
        // Resolved here because styleDataSet and the marker need a context, which is only reliable
        // once the view exists.
        greenColor = ContextCompat.getColor(binding.chart.context, R.color.success_800)
        greenFillColor = ContextCompat.getColor(binding.chart.context, R.color.primary1)
        redColor = ContextCompat.getColor(binding.chart.context, R.color.error_800)
        redFillColor = ContextCompat.getColor(binding.chart.context, R.color.red1)

        styleDataSet(greenSet, greenColor, greenFillColor)
        styleDataSet(redSet, redColor, redFillColor)

        binding.chart.axisRight.isEnabled = false

        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.labelCount = 4
        binding.chart.xAxis.textColor = ContextCompat.getColor(binding.chart.context, R.color.primary_text)
        binding.chart.xAxis.setDrawGridLines(false)

        binding.chart.axisLeft.setDrawLabels(false)
        // Labels are hidden and the axis starts at zero; with the right axis disabled, only the
        // bottom x axis shows values.
        binding.chart.axisLeft.axisMinimum = 0f
        binding.chart.axisLeft.setDrawGridLines(false)

        binding.chart.legend.form = Legend.LegendForm.EMPTY
        binding.chart.description.isEnabled = false

        binding.chart.isDoubleTapToZoomEnabled = false
        binding.chart.isHighlightPerDragEnabled = true
        binding.chart.isAutoScaleMinMaxEnabled = true

        binding.chart.setOnTouchListener { v, event -> onChartTouch(v, event) }

        val padding = resources.getDimension(R.dimen.padding)
        // Only bottom padding is reserved, leaving room for the x axis labels.
        binding.chart.setViewPortOffsets(0f, 0f, 0f, padding)
        binding.chart.axisLeft.spaceTop = resources.getDimension(R.dimen.padding_small)

        val markerView = DepthMarkerView(requireContext(), R.layout.layout_marker)
        markerViewText = markerView.findViewById(R.id.tvMarker)
        // DepthMarkerView.draw reads chartView's height, so this must be set before the marker is
        // drawn.
        markerView.chartView = binding.chart
        binding.chart.marker = markerView
    }

    private fun onChartTouch(@Suppress("UNUSED_PARAMETER") view: View, event: MotionEvent): Boolean {
        // Lifting the finger clears the highlight, which hides the marker. Returning false lets
        // the chart still handle the touch, including highlight by drag.
        if (event.action == MotionEvent.ACTION_UP) {
            binding.chart.highlightValue(null)
            binding.chart.performClick()
        }
        return false
    }

    private fun handleChartEvent(event: DepthChartEvent) {
        Timber.Forest.d("[app] tradeview graph depth event $event")
        when (event) {
            is UpdateLastPrice -> {
                binding.tvLastPrice.text = event.price
                binding.tvLastPriceLabel.visibility = View.VISIBLE
                binding.tvLastPrice.visibility = View.VISIBLE
            }

            is ShowPrice -> {
                // Sets the marker text in reply to publishHighlightLabel in refreshContent.
                markerViewText?.text = event.priceText
            }
        }
    }

    private fun handleViewEvent(viewEvent: RefreshEvent) {
        when (viewEvent) {
            is TradingPairChange -> handler.postDelayed({ viewModel.changeTradingPair(viewEvent.tradingPair) }, 300)
        }
    }

    private fun styleDataSet(set: LineDataSet, color: Int, fillColor: Int) {
        with(set) {
            setDrawIcons(false)
            // Stepped mode draws each value as a flat level until the next entry.
            mode = LineDataSet.Mode.STEPPED
            this.color = color
            setFillColor(fillColor)
            setDrawFilled(true)
            setDrawCircles(false)
            setDrawValues(false)
            // Only the vertical highlight line is drawn, dashed 2.5 on and 2.5 off with phase 0.
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = ContextCompat.getColor(binding.chart.context, R.color.highlight_color)
            enableDashedHighlightLine(2.5f, 2.5f, 0f)
        }
    }

    /**
     * Changes the pair at once, without the 300 ms delay used for refresh events.
     */
    fun setTradingPair(tradingPair: TradingPair) {
        viewModel.changeTradingPair(tradingPair)
    }

    companion object {
        /**
         * Returns a new instance of this fragment with the corresponding params.
         */
        fun newInstance(payload: TradeviewDepthChartPayload) =
            TradeviewDepthChartFragment().apply {
                arguments = Bundle().apply {
                    // Stored under the same key that onCreate checks and reads back.
                    putParcelable(DEPTH_CHART_PAYLOAD_EXTRA, payload)
                }
            }

        private const val DEPTH_CHART_PAYLOAD_EXTRA: String = "payload"
    }
}
