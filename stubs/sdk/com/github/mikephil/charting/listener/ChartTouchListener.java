// Stand-in for MPAndroidChart's ChartTouchListener: only its ChartGesture enum is used, to name
// the gesture a chart reports to its OnChartGestureListener.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE,
        DRAG,
        X_ZOOM,
        Y_ZOOM,
        PINCH_ZOOM,
        ROTATE,
        SINGLE_TAP,
        DOUBLE_TAP,
        LONG_PRESS,
        FLING
    }

    private ChartTouchListener() {
    }
}
