/*
 * Shows a horizontally scrolling row of FilterButton views, one for each FilterSubItem, and keeps
 * at most one of them selected. setFilters rebuilds the row and tags each button with its item, so
 * selectFilter and selectButton can map between views and items. Selecting clears every button,
 * marks one, and can report the item to listener. The index picked by selectFilter is kept until
 * the next layout pass, where onLayout scrolls the row to its end once if that choice lies in the
 * second half.
 */
package net.solrarel.common.widgets.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import net.solrarel.app.R.color as ColorIds
import net.solrarel.app.R.dimen as DimenIds
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.styleable as ResStyleables
import net.solrarel.app.R.id as ViewIds

class FilterSubSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val itemClickListener = SubSectionClickListener(this)

    @DrawableRes
    private var backgroundRes: Int = 0

    @ColorRes
    private var textSelectorRes: Int = 0
    /**
     * Holds the index of the last match from selectFilter; onLayout reads it and sets it to -1
     * once it has scrolled.
     */
    private var selectedIndex = 0

    init {
        loadAttributes(attrs, defStyleAttr)
    }

    private fun loadAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int = 0
    ) {
        context.theme.obtainStyledAttributes(
            attrs,
            ResStyleables.FilterSubSection,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // When these attributes are not set, the app's default filter drawable and text
                // colour selector are used.
                backgroundRes = getResourceId(
                    ResStyleables.FilterSubSection_buttonSubSectionBackground,
                    DrawableIds.button_filter
                )
                textSelectorRes = getResourceId(
                    ResStyleables.FilterSubSection_buttonSubSectionTextSelector,
                    ColorIds.button_text_selector
                )
            } finally {
                recycle()
            }
            inflateLayout()
        }
    }

    fun inflateLayout() {
        View.inflate(context, LayoutIds.layout_filter_sub_section, this)
    }

    var listener: FilterItemListener? = null

    internal fun selectButton(v: View?, pushEvent: Boolean = true) {
        // Every button is cleared first, so only v ends up selected.
        findViewById<LinearLayout>(ViewIds.lFilterContainer).run {
            for (i in 0 until childCount) {
                getChildAt(i)?.run {
                    findViewById<FrameLayout>(ViewIds.lFilterButton)?.isSelected = false
                }
            }
        }

        // v is expected to be the lFilterButton inside a FilterButton whose tag is a
        // FilterSubItem; with pushEvent false the view changes but listener is not told.
        v?.isSelected = true
        ((v?.parent as FilterButton?)?.tag as FilterSubItem?)?.let { item ->
            if (pushEvent) {
                listener?.onFilterSelected(item)
            }
        }
    }

    fun selectFilter(filter: FilterSubItem, pushEvent: Boolean = true) {
        findViewById<LinearLayout>(ViewIds.lFilterContainer).run {
            for (i in 0 until childCount) {
                getChildAt(i).run {
                    // Matching uses equality against the tag that setFilters stored.
                    if (filter == tag) {
                        selectButton(findViewById<FrameLayout>(ViewIds.lFilterButton), pushEvent)
                        // selectedIndex changes only on a match; the fallback leaves it alone, and
                        // on an empty row the fallback passes null, so nothing gets selected.
                        selectedIndex = i
                        return
                    }
                }
            }
            // No matching filter: fall back to the first button
            selectButton(getChildAt(0)?.findViewById<FrameLayout>(ViewIds.lFilterButton), pushEvent)
        }
    }

    fun showFilters(filters: List<FilterSubItem>, filterSubItem: FilterSubItem, pushEvent: Boolean) {
        setFilters(filters)
        // The order matters: selection searches the children that setFilters has just built.
        selectFilter(filterSubItem, pushEvent)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        findViewById<LinearLayout>(ViewIds.lFilterContainer).run {
            val size = childCount
            // Scroll to the end when the selected filter lies in the second half
            if (selectedIndex > (size.div(2))) {
                // Integer division sets the threshold: with 5 buttons it is 2, so indexes 3 and 4
                // scroll. Posting waits until the scroll view has laid out its content.
                this@FilterSubSection.findViewById<HorizontalScrollView>(ViewIds.lScrollView).post {
                    this@FilterSubSection.findViewById<HorizontalScrollView>(ViewIds.lScrollView)
                        .fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                }
                // Resetting the index stops later layout passes from scrolling again.
                selectedIndex = -1
            }
        }
    }

    fun setFilters(filters: List<FilterSubItem>) {
        findViewById<LinearLayout>(ViewIds.lFilterContainer).removeAllViews()
        val padding = resources.getDimensionPixelSize(DimenIds.padding)
        val paddingMini = resources.getDimensionPixelSize(DimenIds.padding_mini6)

        filters.forEachIndexed { index, filterItem ->
            FilterButton(context).apply {
                setBackground(backgroundRes)
                setTextColorSelector(textSelectorRes)

                // titleRes is used when set, otherwise data.title; an item with neither throws a
                // NullPointerException.
                setText(filterItem.titleRes?.let { context.getString(it) } ?: filterItem.data?.title!!)

                // The tag links the button back to its item for selectFilter and selectButton.
                tag = filterItem
                setListener(itemClickListener)
                (container.layoutParams as LayoutParams).run {
                    // The first button gets padding before it and the small gap after, the last
                    // gets only padding after, and the others get only the small gap. A
                    // single-item list takes the first branch, so it ends with the small gap.
                    when (index) {
                        0 -> markAsFirst().also {
                            setMargins(padding, 0, paddingMini, 0)
                        }
                        (filters.size - 1) -> {
                            setMargins(0, 0, padding, 0)
                        }
                        else -> {
                            setMargins(0, 0, paddingMini, 0)
                        }
                    }
                }
            }.also { findViewById<LinearLayout>(ViewIds.lFilterContainer).addView(it) }
        }
    }
}
