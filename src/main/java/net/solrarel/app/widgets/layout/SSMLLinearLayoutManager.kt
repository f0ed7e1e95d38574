package net.solrarel.app.widgets.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SSMLLinearLayoutManager(context: Context) :
    LinearLayoutManager(context) {

    // Returns false while a swipe menu is being swiped
    override fun canScrollVertically(): Boolean {
        // The value is read on every call, so it returns to true as soon as the swipe ends.
        return !SimpleSwipeMenuLayout.isSwiping()
    }
}
