/*
 * Filter chip that uses a stretching layout. It has the same selection, styling, click and text
 * setters as FilterButtonView, but it has no icon and no container getter.
 */
package app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.FilterButtonStretchBinding

class FilterChipView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: FilterButtonStretchBinding

    init {
        inflateBinding()
    }

    fun inflateBinding() {
        // This inflates into this view, and init must run it before any setter.
        binding = FilterButtonStretchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun selectFilter() {
        // This only marks the inner container as selected. The view has no way to deselect.
        binding.lFilterButton.isSelected = true
    }

    fun setBackground(resourceId: Int) {
        // The drawable is applied to the inner container, so this view's own background stays
        // unchanged.
        binding.lFilterButton.background = ContextCompat.getDrawable(context, resourceId)
    }

    fun setForeground(resourceId: Int) {
        binding.lFilterButton.foreground = ContextCompat.getDrawable(context, resourceId)
    }

    /**
     * Clicks are handled on the inner container.
     */
    fun setListener(listener: OnClickListener) {
        binding.lFilterButton.setOnClickListener(listener)
    }

    fun setText(text: String) {
        binding.tvText.text = text
    }

    fun setTextColorSelector(colorStateListId: Int) {
        // The color list is themed, so the text color changes when selectFilter marks the
        // container as selected.
        binding.tvText.setTextColor(resources.getColorStateList(colorStateListId, context.theme))
    }
}
