package net.solrarel.app.portfolio

import android.view.MotionEvent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import chart.ChartGestureListenerAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

internal class PortfolioFragment :
    PortfolioBaseFragment() {

    /**
     * Activity-scoped like portfolioViewModelOf and of the same class, so both refer to one
     * instance.
     */
    private val portfolioViewModel: PortfolioViewModel by activityViewModels()

    private val portfolioChartViewModel: PortfolioChartViewModel by viewModels()

    //region Overrides for PortfolioBaseFragment
    override val portfolioViewModelOf: PortfolioViewModel by activityViewModels()

    override fun doOnResume() {
        super.doOnResume()

        // Set on every resume. Each call replaces the previously set listener.
        binding.lChart.setOnChartGestureListener(object: ChartGestureListenerAdapter() {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureStart(me, lastPerformedGesture)
                // Keep the parent views from taking over the touch while the chart is dragged
                binding.lSwipeRefresh.requestDisallowInterceptTouchEvent(true)
                binding.lScrollView.requestDisallowInterceptTouchEvent(true)
                // The marker is attached only while a gesture runs and is removed when it ends.
                binding.lChart.marker = highlightMarkerView
                // draw reads chartView's height and width, so it must be set before highlighting.
                highlightMarkerView?.chartView = binding.lChart
                val entry = binding.lChart.getEntryByTouchPoint(me.x, me.y)
                // Highlights dataset 0 at the touched x. This also calls onValueSelected.
                binding.lChart.highlightValue(entry.x, 0)
                // Drop pending callbacks so only the latest of the hide and show runnables fires.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(hideRunnable, 100L)
            }

            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                super.onChartGestureEnd(me, lastPerformedGesture)
                portfolioViewModel.onChartSelectionEnd()
                binding.lChart.highlightValue(null)
                binding.lChart.marker = null
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(showRunnable, 100L)
            }
        })

        binding.lChart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                portfolioViewModel.onChartValueSelected(e)
            }

            // Also reached when highlightValue(null) clears the highlight at gesture end. That end
            // is already reported through onChartSelectionEnd.
            override fun onNothingSelected() {}
        })
    }
    //endregion
}
