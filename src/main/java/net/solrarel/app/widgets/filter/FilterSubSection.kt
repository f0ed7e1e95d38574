/*
 * Shows a horizontal row of filter buttons, one per FilterSubItem, and keeps the selection on one
 * button at a time. setFilters rebuilds the buttons inside lFilterContainer, stores each item in
 * its button's tag and sends every click through the shared click listener to selectButton.
 * selectButton resets the selected state and icon color of all buttons, marks the clicked one,
 * applies its selected icon color and, unless told otherwise, reports the item to listener.
 * selectItem and setFiltersAndSelect select by item rather than by view, and fall back to the
 * first button.
 */
package net.solrarel.app.widgets.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.databinding.FilterSubSectionBinding
import net.solrarel.app.R
import net.solrarel.commondomain.model.FilterSubItem
import app.view.FilterButtonView
import app.view.FilterSubItemListener

class FilterSubSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Drawable resource id applied to every button in setFilters, read in readAttributes with
     * R.drawable.button_filter as the default.
     */
    private var buttonBackground: Int = 0
    private var buttonTextSelector: Int = 0

    private lateinit var binding: FilterSubSectionBinding

    /**
     * One click handler shared by all buttons; it passes the clicked view to selectButton with
     * informListener left true, so user taps always reach listener.
     */
    private val onFilterSubItemListener = OnClickListener { v -> selectButton(v) }

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    var listener: FilterSubItemListener? = null

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val typed: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.FilterSubSection, defStyle, defStyleRes)
        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            // Index 0: button background, index 1: button text color selector
            typed.run {
                buttonBackground =
                    getResourceId(0, R.drawable.button_filter)
                buttonTextSelector =
                    getResourceId(1, R.color.button_filter_text_selector)
            }
        } finally {
            typed.recycle()
        }
        // Inflation runs from init, so binding exists before any other method reads the lateinit
        // property.
        inflateBinding()
    }

    fun inflateBinding() {
        binding = FilterSubSectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.lFilterContainer.contentDescription = "filters_group"
    }

    /**
     * Expects v to be a button's inner lFilterButton frame, whose parent is the FilterButtonView
     * carrying the item in its tag. The reset loop casts every child of lFilterContainer to
     * FilterButtonView with a FilterSubItem tag, which holds for the buttons setFilters adds.
     */
    private fun selectButton(v: View?, informListener: Boolean = true) {
        for (index in 0 until binding.lFilterContainer.childCount) {
            val child = binding.lFilterContainer.getChildAt(index)
            child?.findViewById<FrameLayout>(R.id.lFilterButton)?.isSelected = false
            val filterSubItem = (child as FilterButtonView).tag as FilterSubItem
            filterSubItem.iconColorDefault?.let {
                child.setIconColor(it)
            }
        }
        // If v is null or its parent is not a FilterButtonView, the method returns after the
        // reset, so nothing stays selected and listener is not called.
        v?.isSelected = true
        val filterButton = v?.parent as? FilterButtonView ?: return
        val filterSubItem = filterButton.tag as FilterSubItem
        filterSubItem.iconColorSelected?.let {
            filterButton.setIconColor(it)
        }

        if (informListener) {
            listener?.onFilterSubItemSelected(filterSubItem)
        }
    }

    /** Leaves no button selected. */
    fun clearSelection() {
        // Only the selected state is reset here; icon colors keep whatever value they had.
        for (index in 0 until binding.lFilterContainer.childCount) {
            val child = binding.lFilterContainer.getChildAt(index)
            child?.findViewById<FrameLayout>(R.id.lFilterButton)?.isSelected = false
        }
    }

    fun scrollToStartDelayed() {
        // Runs 200 ms later on the scroll view's message queue, then smooth-scrolls back to the
        // start.
        binding.lScrollView.postDelayed({
            binding.lScrollView.smoothScrollTo(0, 0)
        }, 200)
    }

    /**
     * If the container is empty, the fallback passes null, so selectButton selects nothing and
     * listener is not called.
     */
    fun selectItem(filterSubItem: FilterSubItem?, informListener: Boolean = true) {
        for (index in 0 until binding.lFilterContainer.childCount) {
            val child = binding.lFilterContainer.getChildAt(index)
            // Matching compares the item with each tag using equals. Every tag is a FilterSubItem,
            // so a null item never matches and falls through to the first button.
            if (filterSubItem == child.tag) {
                selectButton(
                    child.findViewById<FrameLayout>(R.id.lFilterButton),
                    informListener
                )
                return
            }
        }
        // Fall back to the first button when the item is not present
        selectButton(
            binding.lFilterContainer.getChildAt(0)?.findViewById<FrameLayout>(R.id.lFilterButton),
            informListener
        )
    }

    /**
     * setFilters pre-selects the first button. selectItem then moves the selection to
     * selectedFilter, or keeps it on the first button if that item is absent. It reports the item
     * only when informListener is true.
     */
    fun setFiltersAndSelect(
        filters: List<FilterSubItem>,
        selectedFilter: FilterSubItem,
        informListener: Boolean
    ) {
        setFilters(filters)
        selectItem(selectedFilter, informListener)
    }

    fun setFilters(filters: List<FilterSubItem>) {
        binding.lFilterContainer.removeAllViews()

        filters.forEachIndexed { index, filterSubItem ->
            val button = FilterButtonView(
                context
            ).apply {
                setBackground(buttonBackground)
                setTextColorSelector(buttonTextSelector)

                val contDesc = filterSubItem.getAccessId(context)
                // titleRes takes priority over icon. Items with neither must carry data.title, or
                // the !! throws.
                when {
                    filterSubItem.titleRes != null ->
                        setText(context.getString(filterSubItem.titleRes!!)).also {
                            binding.tvText.contentDescription = contDesc
                        }

                    filterSubItem.icon != null -> {
                        setIcon(filterSubItem.icon!!)
                        binding.ivIcon.contentDescription = contDesc

                        filterSubItem.iconColorDefault?.let {
                            setIconColor(it)
                        }
                    }

                    else -> {
                        binding.tvText.contentDescription = contDesc
                        setText(filterSubItem.data?.title!!)
                    }
                }
                // selectButton and selectItem read this tag back to recover the item.
                tag = filterSubItem
                setListener(onFilterSubItemListener)
            }
            // Margins by position: the first button gets padding on the left and padding_mini6 on
            // the right, middle buttons get padding_mini6 on the right, and the last gets padding
            // on the right. A single filter takes only the first branch, so it ends with
            // padding_mini6 on the right.
            val lp = button.getContainer().layoutParams as LayoutParams
            if (index == 0) {
                // Marks the first button at build time, before any selectItem call, without
                // telling listener.
                button.selectFilter()
                lp.setMargins(
                    context.resources.getDimensionPixelSize(R.dimen.padding),
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.padding_mini6),
                    0
                )
            } else if (index == filters.size - 1) {
                lp.setMargins(
                    0,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.padding),
                    0
                )
            } else {
                lp.setMargins(
                    0,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.padding_mini6),
                    0
                )
            }
            binding.lFilterContainer.addView(button)
        }
    }
}
