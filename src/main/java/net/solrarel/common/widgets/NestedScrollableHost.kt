/*
 * Wraps a scrollable child inside a ViewPager2 and decides, gesture by gesture, whether the pager
 * may intercept touches. Every event reaching onInterceptTouchEvent goes through handleTouch. That
 * method finds the nearest ancestor pager, records the start point on down and compares scaled
 * movement on move. It only flips the parent's disallow-intercept flag and returns the superclass
 * result, so the events keep their usual route.
 */
package net.solrarel.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Lets a scrollable child take touch gestures that run along the orientation of the
 * enclosing [ViewPager2].
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private fun Float.sign() = sign.toInt()

    private fun canScrollChild(orientation: Int, direction: Float): Boolean {
        // A positive finger delta means scrolling toward the start, so the sign is flipped; a
        // rightward drag of 30 asks canScrollHorizontally(-1).
        val v = -direction.sign()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(v) ?: false
            1 -> child?.canScrollVertically(v) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouch(ev: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // A child that cannot scroll either way leaves the pager in charge.
        if (!canScrollChild(orientation, -1f) && !canScrollChild(orientation, 1f))
            return

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // Blocks the pager at first so the child sees the start of the gesture.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY

                val isHorizontal = orientation == ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts half, so the pager only wins on a clear gesture
                val scaledDx = dx.absoluteValue * if (isHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // With a horizontal pager, dx 80 and dy 30 scale to 40 and 30, so the move
                    // counts as along the pager and the child is asked; dy 60 would hand the
                    // gesture to the pager.
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // The child keeps the gesture only while it can still scroll in the drag
                        // direction; at its edge the pager takes over.
                        if (canScrollChild(orientation, if (isHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first child is considered.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouch(e)
        return super.onInterceptTouchEvent(e)
    }
}
