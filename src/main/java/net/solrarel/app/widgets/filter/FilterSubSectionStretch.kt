/*
 * Lays out filter chips, one per FilterSubItem, side by side in lContainer so they share the row's
 * width equally. populateButtons rebuilds the chips, stores each item in its chip's tag and sends
 * every click through the shared click listener to selectButton. selectButton deselects all chips,
 * marks the clicked one and reports its item to listener. selectItem selects by item and can fall
 * back to the first chip, and setFiltersAndSelect chains populateButtons and selectItem.
 */
package net.solrarel.app.widgets.filter

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.databinding.FilterSubSectionStretchBinding
import net.solrarel.app.R
import net.solrarel.commondomain.model.FilterSubItem
import app.view.FilterChipView
import app.view.FilterSubItemListener

class FilterSubSectionStretch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var buttonBackground: Int = 0
    private var buttonTextSelector: Int = 0
    /**
     * Gap to the right of every chip except the last. It is read from styleable index 1, with
     * padding_mini4 in pixels as the default.
     */
    private var buttonSpacing: Int = 0
    private var itemIndex: Int = 0

    private lateinit var binding: FilterSubSectionStretchBinding

    private val onFilterSubItemListener = OnClickListener { v -> selectButton(v) }

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    var listener: FilterSubItemListener? = null

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val typed: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.FilterSubSectionStretch, defStyle, defStyleRes)
        // Indexes are positions within the FilterSubSectionStretch styleable. The finally block
        // recycles the TypedArray even if a lookup throws.
        try {
            // Index 0: button background, index 1: button spacing, index 2: button text color selector
            typed.run {
                buttonBackground =
                    getResourceId(0, R.drawable.button_filter)
                buttonTextSelector =
                    getResourceId(
                        2,
                        R.color.button_filter_text_selector
                    )
                buttonSpacing = getDimensionPixelSize(
                    1,
                    context.resources.getDimensionPixelSize(R.dimen.padding_mini4)
                )
            }
        } finally {
            typed.recycle()
        }
        // Called from init, so the lateinit binding exists before any other method runs.
        inflateBinding()
    }

    fun clearSelection() {
        for (index in 0 until binding.lContainer.childCount) {
            val child = binding.lContainer.getChildAt(index)
            child?.findViewById<FrameLayout>(R.id.lFilterButton)?.isSelected = false
        }
    }

    fun inflateBinding() {
        binding = FilterSubSectionStretchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * clearSelection runs first, so no more than one lFilterButton stays selected. The cast needs
     * v's parent to be a FilterChipView tagged with a FilterSubItem, which holds for frames found
     * inside chips built by populateButtons.
     */
    private fun selectButton(v: View?, informListener: Boolean = true, selected: Boolean = true) {
        clearSelection()
        v?.isSelected = selected

        val filterSubItem = (v?.parent as FilterChipView).tag as FilterSubItem
        if (informListener) {
            listener?.onFilterSubItemSelected(filterSubItem)
        }
    }

    /**
     * On a match, the chip's position is stored in itemIndex. Without a match, the first chip is
     * selected only when selectFirstIfNoneFound is true and a chip exists. An empty container
     * therefore leaves the selection unchanged and listener silent.
     */
    fun selectItem(filterSubItem: FilterSubItem?, informListener: Boolean = true, selectFirstIfNoneFound: Boolean = true) {
        for (index in 0 until binding.lContainer.childCount) {
            val child = binding.lContainer.getChildAt(index)
            if (filterSubItem == child.tag) {
                selectButton(child.findViewById<FrameLayout>(R.id.lFilterButton), informListener)
                itemIndex = index
                return
            }
        }
        if (selectFirstIfNoneFound && binding.lContainer.childCount > 0) {
            selectButton(
                binding.lContainer.getChildAt(0)?.findViewById<FrameLayout>(R.id.lFilterButton),
                informListener
            )
        }
    }

    fun setFiltersAndSelect(
        filters: List<FilterSubItem>,
        filterSubItem: FilterSubItem
    ) {
        // populateButtons marks the first chip. selectItem then moves the selection to
        // filterSubItem and always informs listener.
        populateButtons(filters)
        selectItem(filterSubItem)
    }

    /**
     * selectFirst only controls the initial mark on the first chip. Pass false to show no
     * selection until selectItem runs.
     */
    fun populateButtons(filters: List<FilterSubItem>, selectFirst: Boolean = true) {
        binding.lContainer.removeAllViews()

        filters.forEachIndexed { index, filterSubItem ->
            val button = FilterChipView(context).apply {
                setBackground(buttonBackground)
                setTextColorSelector(buttonTextSelector)
                binding.tvText.contentDescription = filterSubItem.getAccessId(context)

                // Items without titleRes must carry data.title, or the !! throws.
                when {
                    filterSubItem.titleRes != null -> setText(context.getString(filterSubItem.titleRes!!))
                    else -> setText(filterSubItem.data?.title!!)
                }
                tag = filterSubItem
                setListener(onFilterSubItemListener)
            }
            // Zero width with weight 1 so the buttons share the row equally
            val lp = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )

            // With three chips, the first two get buttonSpacing on the right and the last gets
            // none. The weights then split the remaining width into thirds. A single chip takes
            // the first branch and keeps its right spacing.
            if (index == 0) {
                if (selectFirst) {
                    button.selectFilter()
                }
                lp.setMargins(0, 0, buttonSpacing, 0)
            } else if (index == filters.size - 1) {
                lp.setMargins(0, 0, 0, 0)
            } else {
                lp.setMargins(0, 0, buttonSpacing, 0)
            }
            button.layoutParams = lp
            binding.lContainer.addView(button)
        }
    }
}
