/*
 * Compound filter button: init inflates a layout into this LinearLayout, and then every setter
 * writes to the inflated container, icon or text. The binding has to exist before any setter runs,
 * which init guarantees. Selection state and clicks belong to the inner container rather than to
 * this view.
 */
package app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.FilterButtonBinding
import net.solrarel.common.extensions.setImageTint

class FilterButtonView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: FilterButtonBinding

    init {
        inflateBinding()
    }

    fun inflateBinding() {
        // attachToRoot true adds the inflated views as children of this view.
        binding = FilterButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun selectFilter() {
        // This only sets the state and never clears it. Drawables and color lists tied to the
        // selected state react to it.
        binding.lFilterButton.isSelected = true
    }

    fun getContainer(): FrameLayout = binding.lFilterButton

    /**
     * This is an overload that takes a drawable resource id. It styles the inner container, not
     * this view.
     */
    fun setBackground(resourceId: Int) {
        binding.lFilterButton.background = ContextCompat.getDrawable(context, resourceId)
    }

    fun setForeground(resourceId: Int) {
        binding.lFilterButton.foreground = ContextCompat.getDrawable(context, resourceId)
    }

    fun setIcon(iconResourceId: Int) {
        binding.ivIcon.setImageResource(iconResourceId)
    }

    fun setIconColor(colorId: Int) {
        // colorId is a color resource, and it is resolved here before the tint is applied.
        binding.ivIcon.setImageTint(context.getColor(colorId))
    }

    fun setListener(listener: OnClickListener) {
        binding.lFilterButton.setOnClickListener(listener)
    }

    fun setText(text: String) {
        binding.tvText.text = text
    }

    fun setTextColorSelector(colorStateListId: Int) {
        // The color list is resolved with the current theme, so the text color follows the
        // container's selected state.
        binding.tvText.setTextColor(resources.getColorStateList(colorStateListId, context.theme))
    }
}
