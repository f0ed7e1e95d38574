// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, JitPack only): a View
// that holds the LineData it is given and draws each data set as a plain line (linear, stepped or
// smoothed) with optional fill, points and axis labels; it reports touch gestures and highlights
// the entry nearest a touch, drawing the marker there. No zoom or pan.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws each data set of the given LineData as a path inside a content rectangle and keeps one
 * highlight, for the entry nearest a tap or drag, drawing its indicator lines and marker there.
 * Before each draw and each touch lookup, computeContent rebuilds that rectangle from the offsets,
 * the data range and the left-axis limits. The scale, pinch-zoom and double-tap-zoom flags are
 * only stored, so unlike MPAndroidChart nothing zooms or pans. The legend, the right axis and the
 * axis grid lines, which the library shows by default, are never drawn here.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF content = new RectF();

    private LineData data;
    private Highlight highlighted;
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private boolean moved;
    private float downX;
    private float downY;

    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean autoScaleMinMax;
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private float minOffset = 15f;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float[] viewPortOffsets;
    private float phaseY = 1f;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1f));
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dp(10f));
        gridPaint.setColor(Color.rgb(240, 240, 240));
        gridPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---- data ----

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    // ---- components ----

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    // ---- switches ----

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDrag;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDrag = enabled;
    }

    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public void setExtraTopOffset(float offset) {
        this.extraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = offset;
    }

    /** Fixes the content area's distance from each edge, in pixels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        this.viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    // ---- listeners ----

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    // ---- highlight ----

    /** Highlights the entry of the given data set nearest x and tells the selection listener. */
    public void highlightValue(float x, int dataSetIndex) {
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : nearest(set, x);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex));
    }

    /** Sets (or with null clears) the highlight and tells the selection listener. */
    public void highlightValue(Highlight highlight) {
        Entry e = highlight == null ? null : entryFor(highlight);
        highlighted = e == null ? null : highlight;
        if (selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlighted);
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted == null ? null : new Highlight[]{highlighted};
    }

    /** The entry, over all data sets, whose x is nearest the touched pixel. */
    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = highlightAt(x, y);
        return h == null ? null : entryFor(h);
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private Entry entryFor(Highlight h) {
        ILineDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : nearest(set, h.getX());
    }

    private static Entry nearest(ILineDataSet set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                best = e;
            }
        }
        return best;
    }

    private Highlight highlightAt(float px, float py) {
        if (data == null || data.getEntryCount() == 0) {
            return null;
        }
        computeContent();
        float x = valueX(px);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = nearest(data.getDataSetByIndex(i), x);
            if (e == null) {
                continue;
            }
            float distance = Math.abs(pixelX(e.getX()) - px) * 4 + Math.abs(pixelY(e.getY()) - py);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = event.getX();
                downY = event.getY();
                lastGesture = ChartTouchListener.ChartGesture.NONE;
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, lastGesture);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > dp(3f) || Math.abs(event.getY() - downY) > dp(3f)) {
                    moved = true;
                    lastGesture = ChartTouchListener.ChartGesture.DRAG;
                }
                if (moved && highlightPerDrag) {
                    Highlight h = highlightAt(event.getX(), event.getY());
                    if (h != null) {
                        highlightValue(h);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    if (highlightPerTap) {
                        highlightValue(highlightAt(event.getX(), event.getY()));
                    }
                    performClick();
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, lastGesture);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, lastGesture);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- geometry ----

    private float xMin;
    private float xRange;
    private float yMin;
    private float yRange;

    private void computeContent() {
        float left;
        float top;
        float right;
        float bottom;
        if (viewPortOffsets != null) {
            left = viewPortOffsets[0];
            top = viewPortOffsets[1];
            right = viewPortOffsets[2];
            bottom = viewPortOffsets[3];
        } else {
            float labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textPaint.getTextSize() * 1.5f : 0f;
            boolean labelsAtTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
            left = minOffset;
            right = minOffset;
            top = minOffset + extraTopOffset + (labelsAtTop ? labels : 0f);
            bottom = minOffset + extraBottomOffset + (labelsAtTop ? 0f : labels);
        }
        content.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);

        xMin = data == null ? 0f : data.getXMin();
        xRange = data == null ? 1f : data.getXMax() - xMin;
        if (xRange == 0f) {
            xRange = 1f;
        }
        float dataYMin = data == null ? 0f : data.getYMin();
        float dataYMax = data == null ? 1f : data.getYMax();
        float min = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : dataYMin;
        float max = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : dataYMax;
        if (!axisLeft.isAxisMaxCustom()) {
            // Only the top space is added here; the library also pads below the minimum by the
            // axis's bottom space, which this stub ignores.
            max += Math.abs(max - min) * axisLeft.getSpaceTop() / 100f;
        }
        yMin = min;
        yRange = max - min;
        if (yRange == 0f) {
            yRange = 1f;
        }
    }

    private float pixelX(float x) {
        return content.left + (x - xMin) / xRange * content.width();
    }

    private float pixelY(float y) {
        return content.bottom - (y * phaseY - yMin) / yRange * content.height();
    }

    private float valueX(float px) {
        return xMin + (px - content.left) / Math.max(1f, content.width()) * xRange;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        computeContent();
        if (drawGridBackground) {
            canvas.drawRect(content, gridPaint);
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        drawAxisLabels(canvas);
        if (drawBorders) {
            linePaint.setColor(Color.BLACK);
            linePaint.setPathEffect(null);
            canvas.drawRect(content, linePaint);
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - dp(2f), textPaint);
        }
        drawHighlight(canvas);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        Path line = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = pixelX(e.getX());
            float y = pixelY(e.getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, prevY);
                line.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                line.lineTo(x, y);
            } else {
                float mid = (prevX + x) / 2f;
                // Every mode other than STEPPED and LINEAR, cubic included, is drawn with these
                // midpoint control points; the library's cubic mode instead shapes its curves by
                // the set's cubic intensity.
                line.cubicTo(mid, prevY, mid, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setColor(set.getColor());
        linePaint.setPathEffect(null);
        canvas.drawPath(line, linePaint);

        if (set.isDrawCirclesEnabled() || set.isDrawValuesEnabled()) {
            fillPaint.setAlpha(255);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = pixelX(e.getX());
                float y = pixelY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    fillPaint.setColor(set.getColor());
                    // The circle radius is fixed at 4 dp and the hole at 2 dp, whereas the library
                    // takes both from the data set's circle settings.
                    canvas.drawCircle(x, y, dp(4f), fillPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        fillPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(2f), fillPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(label(e.getY()), x, y - dp(6f), textPaint);
                }
            }
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float y = top ? content.top - dp(4f) : content.bottom + textPaint.getTextSize() * 1.2f;
            int count = xAxis.getLabelCount();
            // Labels are spaced evenly from the data minimum to the maximum, whereas the library
            // rounds its axis steps to readable values.
            for (int i = 0; i < count; i++) {
                float value = xMin + xRange * i / (count - 1);
                canvas.drawText(label(value), pixelX(value), y, textPaint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            int count = axisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = yMin + yRange * i / (count - 1);
                canvas.drawText(label(value), content.left + dp(2f),
                        content.bottom - content.height() * i / (count - 1), textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        Entry e = set == null ? null : nearest(set, highlighted.getX());
        if (e == null) {
            return;
        }
        float x = pixelX(e.getX());
        float y = pixelY(e.getY());
        linePaint.setColor(set.getHighLightColor());
        float[] dash = set.getHighlightDashIntervals();
        linePaint.setPathEffect(dash == null ? null : new DashPathEffect(dash, set.getHighlightDashPhase()));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        linePaint.setPathEffect(null);
        if (marker != null) {
            marker.refreshContent(e, highlighted);
            marker.draw(canvas, x, y);
        }
    }

    private static String label(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
