/*
 * Shows one password rule as a text label with a checkmark. The layout binding is inflated in
 * init, before any setter can touch it. validate runs the assigned validator and marks the result
 * through setValid.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.databinding.PasswordRequirementBinding
import app.validation.InputValidator

class PasswordRequirementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: PasswordRequirementBinding
    var validator: InputValidator? = null
    init {
        inflateBinding()
    }

    fun setTitle(@StringRes textResId: Int) {
        setTitle(context.getString(textResId))
    }

    fun setTitle(text: String) {
        binding.tvPasswordRequirement.text = text
    }
    private fun inflateBinding() {
        binding = PasswordRequirementBinding.inflate(LayoutInflater.from(context), this, true)
    }
    fun validate(value: String) {
        // A missing validator counts as failed, because null == true is false.
        val isPassed = validator?.validateValue(value) == true
        setValid(isPassed)
    }

    /**
     * Pass or fail is shown by toggling isEnabled on both views, not by changing their visibility
     * or text.
     */
    fun setValid(valid: Boolean) {
        with(binding) {
            lPasswordRequirementCheckmark.isEnabled = valid
            tvPasswordRequirement.isEnabled = valid
        }
    }

    fun setCheckMarkAccessId(accessId: String?) {
        // Pass accessId to checkMark view
        binding.lPasswordRequirementCheckmark.contentDescription = accessId
    }
}
