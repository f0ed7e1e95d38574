/*
 * Builds a row of equal-width filter buttons from a list of FilterSubItem values and tracks which
 * one is selected. Styling comes from XML attributes read once at construction, and that same step
 * inflates the layout that holds lContainer. Selection searches lContainer's children by their
 * tag, so populateFilters must run before any selection call. Selecting through selectButton
 * clears every button first and then reports the chosen item to listener unless notify is false,
 * and setFilters runs both steps in that order.
 */
package net.solrarel.common.widgets.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.layout_filter_sub_section_stretch.view.*
import net.solrarel.app.R.color as ColorIds
import net.solrarel.app.R.dimen as DimenIds
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.styleable as ResStyleables
import net.solrarel.app.R.id as ViewIds

class FilterSubSectionStretch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One shared click handler, built with a reference to this section, is given to every button.
     */
    private val clickListener = FilterSubSectionClickListener(this)

    /**
     * Resource ids and pixel spacing that populateFilters applies to each new button, so they must
     * be set before any filters are added.
     */
    private var buttonBackground = 0
    private var buttonTextSelector = 0
    private var buttonSpacing = 0

    var listener: FilterItemListener? = null

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    @SuppressLint("Recycle")
    private fun readAttributes(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Attributes missing from XML fall back to the button_filter drawable,
        // button_text_selector color and padding_mini4 spacing, and the typed array is recycled in
        // finally even if a lookup throws.
        val a =
            context.theme.obtainStyledAttributes(
                attrs, ResStyleables.FilterSubSectionStretch, defStyle, defStyleRes
            )

        try {
            buttonBackground =
                a.getResourceId(
                    ResStyleables.FilterSubSectionStretch_buttonBackground,
                    DrawableIds.button_filter
                )

            buttonTextSelector =
                a.getResourceId(
                    ResStyleables.FilterSubSectionStretch_buttonTextSelector,
                    ColorIds.button_text_selector
                )

            val spacing = resources.getDimensionPixelSize(DimenIds.padding_mini4)

            buttonSpacing =
                a.getDimensionPixelSize(ResStyleables.FilterSubSectionStretch_buttonSpacing, spacing)
        } finally {
            a.recycle()
        }

        // Inflation runs only after the attributes are read, and it creates lContainer, which
        // every other method uses.
        inflateLayout()
    }

    fun inflateLayout() {
        View.inflate(context, LayoutIds.layout_filter_sub_section_stretch, this)
    }

    fun clearSelection() {
        // Deselects the lFilterButton frame inside each child, and the safe calls skip children
        // that lack one.
        for (i in 0 until lContainer.childCount) {
            val button = lContainer.getChildAt(i)?.findViewById<FrameLayout>(ViewIds.lFilterButton)
            button?.isSelected = false
        }
    }

    private fun selectButton(button: View?, notify: Boolean = true, selected: Boolean = true) {
        // Clearing first leaves this button as the only selected one. A null button, or one whose
        // parent is not a FilterButtonStretch, only clears and returns without notifying. With
        // selected false, every button ends up deselected but the listener still gets the item.
        clearSelection()

        button?.isSelected = selected

        val buttonParent = button?.parent as? FilterButtonStretch ?: return
        // The parent's tag must hold a FilterSubItem, as populateFilters sets it, or this cast
        // throws.
        val item = buttonParent.tag as FilterSubItem

        if (notify) {
            listener?.onFilterSelected(item)
        }
    }

    fun selectFilterItem(item: FilterSubItem, notify: Boolean = true, selectFirstIfNotFound: Boolean = true) {

        // Compares item with each child's tag using equals and selects the first match. If nothing
        // matches and the flag is false, the current selection stays untouched. With no children,
        // the fallback passes a null button, so only the clearing runs.
        for (i in 0 until lContainer.childCount) {
            val container = lContainer.getChildAt(i)
            val currentItem = container.tag

            if (item == currentItem) {
                selectButton(container.findViewById<FrameLayout>(ViewIds.lFilterButton), notify, true)
                return
            }
        }
        // if did not find button to select, mark the first one active
        if (selectFirstIfNotFound) selectButton(lContainer.getChildAt(0)?.findViewById<FrameLayout>(ViewIds.lFilterButton), notify, true)
    }

    fun setFilters(filters: List<FilterSubItem>, filterSubItem: FilterSubItem) {
        // Rebuilds before selecting, because selectFilterItem searches the current children, and
        // the default notify means listener fires.
        populateFilters(filters)
        selectFilterItem(filterSubItem)
    }

    fun populateFilters(filters: List<FilterSubItem>, keepEquals: Boolean = true) {
        // Old buttons are dropped, so repeated calls never stack up.
        lContainer.removeAllViews()

        filters.forEachIndexed { position, item ->
            val button = FilterButtonStretch(context).apply {
                setBackground(buttonBackground)
                setTextColorSelector(buttonTextSelector)

                // Prefers the string resource and falls back to the data title, and setText throws
                // if both are null.
                val text =
                    if (item.titleRes != null) context.getString(item.titleRes!!)
                    else item.data?.title

                setText(text!!)
                // selectFilterItem compares against this tag and selectButton reads it back.
                tag = item

                setListener(clickListener)
            }

            // Zero width with weight 1 splits the row evenly among the buttons.
            val lParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)

            // Every button except the last gets buttonSpacing on its right, so with 3 filters and
            // 8 px spacing the margins are 8, 8 and 0. keepEquals only decides whether the first
            // button is marked.
            when (position) {
                0 -> {
                    if (keepEquals) button.markAsFirst()
                    lParams.setMargins(0, 0, buttonSpacing, 0)
                }
                filters.size - 1 -> lParams.setMargins(0, 0, 0, 0)
                else -> lParams.setMargins(0, 0, buttonSpacing, 0)
            }

            button.layoutParams = lParams

            lContainer.addView(button)
        }
    }
}
