/*
 * Swipe-to-refresh layout that records where each gesture starts. It stops intercepting once the
 * horizontal travel passes the touch slop and exceeds the vertical travel. Until then, down and
 * move events go through SwipeRefreshLayout's own interception. After that, every move in the
 * gesture returns false, so the child keeps the touches.
 */
package net.solrarel.app.widgets.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * This class restricts the x-slope of the swipe-to-refresh layout
 * to only deal with vertical divergence. Thus avoiding conflict
 * with horizontal scrolling.
 */
public class SwipeRefreshSlopeLayout extends SwipeRefreshLayout {

    private float originalX;
    private float originalY;
    private int touchSlop;
    /**
     * Cleared on each down, up and cancel; once set it stays true for the rest of the gesture.
     */
    private boolean childIsScrolling = false;

    public SwipeRefreshSlopeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    childIsScrolling = false;
                    // The origin comes only from the down event, so moves are measured from the
                    // first touch point.
                    setOriginalMotionEvent(event);
                }

                if (childIsScrolling) {
                    result = false;
                    break;
                }

                int horizontalDistance = horizontalDistance(event);
                int verticalDistance = verticalDistance(event);

                if ((horizontalDistance > touchSlop) && (horizontalDistance > verticalDistance)) {
                    // With a slop of 16, a move 20 px sideways and 5 px down gives 20 > 16 and 20
                    // > 5, so refresh never starts for this touch; 10 px sideways and 30 px down
                    // goes to the base class.
                    childIsScrolling = true;
                    result = false;
                } else {
                    result = super.onInterceptTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel clear the flag and return false without passing the event to the
                // base class.
                childIsScrolling = false;
                result = false;
                break;
            default:
                result = super.onInterceptTouchEvent(event);
                break;
        }

        return result;
    }



    public void setOriginalMotionEvent(MotionEvent e) {
        this.originalX = e.getX();
        this.originalY = e.getY();
    }

    public int horizontalDistance(MotionEvent event) {
        float currentX = event.getX();
        return (int) Math.abs(originalX - currentX);
    }

    public int verticalDistance(MotionEvent event) {
        float currentY = event.getY();
        return (int) Math.abs(originalY - currentY);
    }
}
