/*
 * Wraps one scrollable child inside a ViewPager2 and decides, per gesture, whether ancestors may
 * intercept touches. If the child can scroll along the nearest pager's axis, a down event blocks
 * interception. A move past the touch slop then releases it for a perpendicular drag, or keeps it
 * only while the child can still scroll the dragged way. The host itself never intercepts.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInOrientation(@RecyclerView.Orientation orientation: Int, delta: Float): Boolean {
        // The delta is finger movement, so the direction is its opposite. A drag of +30 px gives
        // direction -1, which asks whether the child can scroll back toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            RecyclerView.HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            RecyclerView.VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(event: MotionEvent) {
        getParentViewPager()?.let { viewPager ->
            val orientation = viewPager.orientation
            when {
                // If the child cannot scroll either way along the pager axis, nothing is requested
                // and the pager handles the gesture normally.
                canScrollInOrientation(orientation, -1f)
                    || canScrollInOrientation(orientation, 1f)
                -> when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = event.x
                        initialY = event.y
                        // Interception is blocked at once so the pager cannot take the gesture
                        // before its direction is known.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - initialX
                        val dy = event.y - initialY
                        val isVpHorizontal = orientation == RecyclerView.HORIZONTAL

                        // Movement along the pager axis counts at half weight. In a horizontal
                        // pager, dx 40 and dy 30 become 20 and 30, so that drag is treated as
                        // vertical.
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // This is true when the dominant movement crosses the pager axis.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // Gesture is perpendicular, allow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // Gesture is parallel, query child if movement in that direction is possible
                                if (canScrollInOrientation(orientation, if (isVpHorizontal) dx else dy)) {
                                    // Child can scroll, disallow all parents to intercept
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    // Child cannot scroll, allow all parents to intercept
                                    parent.requestDisallowInterceptTouchEvent(
                                        false
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        // Walks up the parents to the first ViewPager2 and returns null if there is none.
        var v: View? = parent as? View
        if (v != null) {
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }
}
