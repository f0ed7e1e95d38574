/*
 * Vertical NestedScrollView that leaves mostly horizontal drags to its children. Each down event
 * records the touch point. Later move events compare horizontal and vertical travel from that
 * point against the system touch slop. Once a drag is judged horizontal, interception is refused
 * for the rest of the gesture until a down, up or cancel resets the flag. Otherwise
 * NestedScrollView's own logic decides.
 */
package net.solrarel.app.widgets.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class VerticalNestedScrollView extends NestedScrollView {

    private float originalX;
    private float originalY;
    /**
     * Density-scaled distance in pixels from ViewConfiguration that a drag must exceed before it
     * counts as horizontal.
     */
    private int touchSlop;
    /**
     * Carries the decision across events of one gesture; true means the child owns the current
     * drag.
     */
    private boolean childIsScrolling = false;

    private OnScrollStateListener scrollStateListener;

    public VerticalNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public int horizontalDistance(MotionEvent event) {
        float currentX = event.getX();
        // Truncated to int, so a travel of 24.9 px counts as 24 and does not pass a slop of 24.
        return (int) Math.abs(originalX - currentX);
    }

    public int verticalDistance(MotionEvent event) {
        float currentY = event.getY();
        return (int) Math.abs(originalY - currentY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    childIsScrolling = false;
                    // Only a down event sets the origin; every move is measured from where the
                    // finger first landed.
                    setOriginalMotionEvent(event);
                }

                if (childIsScrolling) {
                    result = false;
                    break;
                }

                int horizontalDistance = horizontalDistance(event);
                int verticalDistance = verticalDistance(event);

                // Mostly horizontal drags are left to the child.
                if ((horizontalDistance > touchSlop) && (horizontalDistance > verticalDistance)) {
                    // With a slop of 24, a down at (100, 100) and a move to (130, 110) give 30 and
                    // 10, so the child keeps the drag and every later move returns false.
                    childIsScrolling = true;
                    result = false;
                } else {
                    result = super.onInterceptTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                childIsScrolling = false;
                // The base class still receives the end of the gesture, but its result is dropped
                // and false is returned.
                super.onInterceptTouchEvent(event);
                result = false;
                break;
            default:
                result = super.onInterceptTouchEvent(event);
                break;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
           case MotionEvent.ACTION_DOWN:
           case MotionEvent.ACTION_UP:
               break;
       }
       return super.onTouchEvent(event);
    }

    public void setOnScrollStateListener(OnScrollStateListener listener){
    }

    public void setOriginalMotionEvent(MotionEvent e) {
        this.originalX = e.getX();
        this.originalY = e.getY();
    }

    public interface OnScrollStateListener{

    }
}
