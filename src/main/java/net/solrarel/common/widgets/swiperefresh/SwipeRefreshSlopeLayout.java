package net.solrarel.common.widgets.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that stops intercepting a gesture once it has been recognized as a
 * horizontal swipe beyond the touch slop, so that children can handle horizontal swipes.
 */
public class SwipeRefreshSlopeLayout extends SwipeRefreshLayout {
    private float originalX;
    private float originalY;
    private int touchSlop;
    private boolean horizontalSwipeDetected = false;

    public SwipeRefreshSlopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Fractions are truncated, so 8.9 pixels of movement counts as 8 against the slop.
     */
    public int horizontalDistance(MotionEvent ev) {
        final float x = ev.getX();
        return (int) Math.abs(originalX - x);
    }

    public int verticalDistance(MotionEvent ev) {
        final float y = ev.getY();
        return (int) Math.abs(originalY - y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // ACTION_DOWN resets the horizontal swipe flag and stores the start position
        // ACTION_UP or ACTION_CANCEL reset the flag as well
        // ACTION_MOVE checks it and, if it's a horizontal swipe, we remain not interested in this
        //              touch unless it's restarted.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing here keeps one gesture's horizontal flag from carrying into the next
                // gesture.
                horizontalSwipeDetected = false;
                return false;
            case MotionEvent.ACTION_DOWN:
                horizontalSwipeDetected = false;
                // The start is stored before falling through, so on DOWN both distances are zero
                // and the event always reaches the superclass, which records its own start.
                setOriginalMotionEvent(ev);
                /* fall through */
            case MotionEvent.ACTION_MOVE:
                if (horizontalSwipeDetected) {
                    // Don't steal horizontal swipes.
                    // The rest of the event stream is not intercepted
                    // unless the gesture resumes as a new one (with a new start event).
                    return false;
                }
                // check if this is a horizontal swipe; once detected, it stays so until the
                // gesture ends
                final int horizontal = horizontalDistance(ev);
                final int vertical = verticalDistance(ev);
                // This needs more movement than the slop and more across than down; with a slop of
                // 8, moving 20 across and 5 down counts, while 6 across does not.
                if (horizontal > touchSlop && horizontal > vertical) {
                    horizontalSwipeDetected = true;
                    return false;
                }
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    public void setOriginalMotionEvent(MotionEvent event) {
        originalX = event.getX();
        originalY = event.getY();
    }
}
