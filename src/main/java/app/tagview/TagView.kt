/*
 * Tag chip view that inflates its button layout into itself on construction. Its setters forward
 * text, caps, colors, drawables and clicks to the inflated text view and its frame container.
 */
package app.tagview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.databinding.TagButtonBinding
import androidx.core.content.ContextCompat

class TagView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding : TagButtonBinding

    init {
        inflateBinding()
    }

    fun inflateBinding() {
        // Attaching to this view makes the layout its child; each call inflates another copy and
        // points binding at the newest one.
        binding = TagButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAllCaps(allCaps: Boolean) {
        binding.tvText.isAllCaps = allCaps
    }

    fun setTextAndAccessId(text: String, accessId: String) {
        binding.tvText.text = text
        // The access identifier becomes the content description, which accessibility services
        // read.
        binding.tvText.contentDescription = accessId
    }

    fun getContainer(): FrameLayout {
        return binding.lTagButton
    }

    fun setBackground(resId: Int) {
        binding.lTagButton.background = ContextCompat.getDrawable(context, resId)
    }

    fun setForeground(resId: Int) {
        binding.lTagButton.foreground = ContextCompat.getDrawable(context, resId)
    }

    fun setListener(listener: View.OnClickListener) {
        binding.lTagButton.setOnClickListener(listener)
    }

    fun setTextColorSelector(colorRes: Int) {
        // Resolves the color state list against the current theme so that themed attribute
        // references in the selector apply.
        binding.tvText.setTextColor(
            resources.getColorStateList(colorRes, context.theme)
        )
    }
}
