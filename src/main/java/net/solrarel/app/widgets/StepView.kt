/*
 * A FrameLayout that inflates a step layout into itself and lets callers set the step's label text
 * and text color.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.RegisterReferralStepBinding

class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: RegisterReferralStepBinding

    init {
        inflateBinding()
    }

    fun setText(@StringRes textResId: Int) {
        setText(context.getString(textResId))
    }

    fun setText(text: String) {
        binding.tvStep.text = text
    }

    /**
     * This method is public, so calling it again attaches a second inflated copy and points
     * binding at the new one.
     */
    fun inflateBinding() {
        binding = RegisterReferralStepBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The argument is a color resource id and is resolved through ContextCompat, not a packed
     * color int.
     */
    fun setColor(@ColorRes color: Int) {
        binding.tvStep.setTextColor(ContextCompat.getColor(context, color))
    }

}
