/*
 * Holds password requirement rows. addRequirement appends a row that starts unmet and carries the
 * requirement's validator. setPasswordValue asks every row to check the current password.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.PasswordRequirementContainerBinding
import net.solrarel.app.R
import password.requirement.PasswordRequirement

class PasswordRequirementContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflateBinding()
    }

    /**
     * This has no initializer, so the value assigned from the init block above is not overwritten.
     */
    private lateinit var binding: PasswordRequirementContainerBinding

    private fun inflateBinding() {
        binding = PasswordRequirementContainerBinding.inflate(LayoutInflater.from(context), this)
    }

    fun addRequirement(requirement: PasswordRequirement, accessId: String?) {
        val requirementView = PasswordRequirementView(context).apply {
            setTitle(requirement.title)
            setValid(false)
            setCheckMarkAccessId(accessId)
            validator = requirement.validator
            setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.padding_small))
        }
        binding.lPasswordRequirementContainerView.addView(requirementView)
    }

    fun setPasswordValue(value: String) {
        binding.lPasswordRequirementContainerView.run {
            for (index in 0 until childCount) {
                // This assumes every child of the container is a PasswordRequirementView; any
                // other view there makes the cast throw.
                val view = getChildAt(index) as PasswordRequirementView
                view.validate(value)
            }
        }
    }
}
