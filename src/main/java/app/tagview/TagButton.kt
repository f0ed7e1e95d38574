/*
 * Inflates its chip layout into itself and exposes setters for the background, text colour, text,
 * caps and click listener, each acting on the inflated container or its text view.
 */
package app.tagview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.databinding.TagButtonBinding

/**
 * One tag chip of a TagSubSection: a text on a background; clicks on the chip go to the listener.
 */
class TagButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent true, the inflated layout is added to this LinearLayout at construction.
     */
    private val binding = TagButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun getContainer(): View = binding.lTagButton

    fun setBackground(@DrawableRes drawable: Int) {
        binding.lTagButton.setBackgroundResource(drawable)
    }

    fun setTextColorSelector(@ColorRes color: Int) {
        // If no state list is returned, the current text colour stays.
        ContextCompat.getColorStateList(context, color)?.let { binding.tvText.setTextColor(it) }
    }

    fun setTextAndAccessId(text: String, accessId: String) {
        binding.tvText.text = text
        // The access id goes to the content description, not the visible text.
        binding.tvText.contentDescription = accessId
    }

    fun setAllCaps(allCaps: Boolean) {
        binding.tvText.isAllCaps = allCaps
    }

    fun setListener(listener: OnClickListener?) {
        binding.lTagButton.setOnClickListener(listener)
    }
}
