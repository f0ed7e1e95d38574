/*
 * Builds one equal-width TextView per label in a horizontal row and marks the chosen tab only
 * through each child's selected state. setItems rebuilds every tab and then re-applies the stored
 * position. A tap updates the selection first and then calls the listener with the tab's index and
 * label. setSelectedPosition on its own never calls the listener.
 */
package net.solrarel.app.widgets.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs of which one is selected; tapping a tab selects it and tells the listener.
 */
class SwitchMultiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(index: Int, text: String)
    }

    private var items: List<String> = emptyList()
    private var selectedPosition = 0
    private var listener: OnTabSelectedListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    fun setItems(items: List<String>) {
        this.items = items
        removeAllViews()
        items.forEachIndexed { index, text ->
            val tab = TextView(context)
            tab.text = text
            tab.gravity = Gravity.CENTER
            tab.setOnClickListener {
                setSelectedPosition(index)
                listener?.onTabSelected(index, text)
            }
            // Width 0 with weight 1 splits the row evenly, so three tabs each get a third.
            addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Keeps the old index across rebuilds, so an index past the new list leaves no tab
        // selected.
        setSelectedPosition(selectedPosition)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == position
        }
    }
}
