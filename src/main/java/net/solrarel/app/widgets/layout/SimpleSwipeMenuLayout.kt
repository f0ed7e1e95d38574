package net.solrarel.app.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import swipe.SwipeCallback

/**
 * A list row whose last child (the foreground) slides left over the first (the background) to
 * show the actions laid out there. A tap that is not a swipe is a click on this layout.
 */
class SimpleSwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeListener: SwipeCallback? = null
    private var isMenuOpened = false
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f
    private var isDragging = false

    private val foregroundView: View?
        get() = if (childCount > 1) getChildAt(childCount - 1) else null

    /** The foreground slides by up to half the row to uncover the actions. */
    private val menuWidth: Float
        get() = width / 2f

    fun setOnSwipeListener(listener: SwipeCallback?) {
        swipeListener = listener
    }

    /** Opens or closes the menu at once, without telling the listener. */
    fun setMenuOpened(opened: Boolean) {
        isMenuOpened = opened
        foregroundView?.animate()?.cancel()
        foregroundView?.translationX = if (opened) -menuWidth else 0f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The width is known only now, so an opened state set before layout is applied here.
        if (!isDragging) foregroundView?.translationX = if (isMenuOpened) -menuWidth else 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> if (isHorizontalSwipe(ev)) {
                beginDrag()
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTouch(ev)
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && isHorizontalSwipe(ev)) beginDrag()
                if (isDragging) {
                    val translation = (startTranslation + ev.x - downX).coerceIn(-menuWidth, 0f)
                    foregroundView?.translationX = translation
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    endDrag()
                } else if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun startTouch(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
        startTranslation = foregroundView?.translationX ?: 0f
        isDragging = false
    }

    private fun isHorizontalSwipe(ev: MotionEvent): Boolean {
        val dx = abs(ev.x - downX)
        return dx > touchSlop && dx > abs(ev.y - downY)
    }

    private fun beginDrag() {
        isDragging = true
        swiping = true
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    /** Settles open when dragged past half the menu, closed otherwise, and reports a change. */
    private fun endDrag() {
        isDragging = false
        swiping = false
        val opened = (foregroundView?.translationX ?: 0f) < -menuWidth / 2
        foregroundView?.animate()?.translationX(if (opened) -menuWidth else 0f)?.start()
        if (opened != isMenuOpened) {
            isMenuOpened = opened
            swipeListener?.onSwipeChanged(opened)
        }
    }

    companion object {
        private var swiping = false

        /** True while any row is being dragged, so the list does not scroll meanwhile. */
        @JvmStatic
        fun isSwiping(): Boolean = swiping
    }
}
