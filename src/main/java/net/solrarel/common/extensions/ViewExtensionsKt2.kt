package net.solrarel.common.extensions

import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

// Applies the theme's borderless selectable background, as foreground when [foreground] is true.
internal fun View.setRippleBackground(foreground: Boolean = false) {
    val outValue = TypedValue()
    // Passing true resolves references, so resourceId holds the drawable's id.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)

    if (foreground) {
        this.foreground = AppCompatResources.getDrawable(this.context, outValue.resourceId)
    } else {
        this.setBackgroundResource(outValue.resourceId)
    }
}

internal fun RecyclerView.disableRecyclerInteraction() {
    // One listener instance is registered for both touch and scroll events.
    val listener = DisableInteractionListener()
    this.addOnItemTouchListener(listener)
    this.addOnScrollListener(listener)
}

/**
 * Consumes the touches that land while the list is still settling from a fling, so a touch that
 * stops it taps no row; the rows keep their taps while the list is at rest.
 */
private class DisableInteractionListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var settling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        settling = newState == RecyclerView.SCROLL_STATE_SETTLING
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = settling

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}

fun View.hide() {
    visibility = View.GONE
}

val View.isInvisible get() = visibility == View.INVISIBLE

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisibilityState(visible: Boolean, shouldStayInvisible: Boolean = false) {
    // When hidden, INVISIBLE keeps the view's layout space, while GONE, the default, releases it.
    if (visible) show() else if (shouldStayInvisible) visibility = View.INVISIBLE else hide()
}
