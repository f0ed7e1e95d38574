/*
 * Shows a list of password requirement rows. Each added RequirementItem becomes a
 * PasswordRequirementView, marked not valid, inside the inner container of the inflated layout.
 * validateValue passes the same text to every row's validate.
 */
package net.solrarel.onboarding.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.solrarel.app.R
import net.solrarel.onboarding.main.password.requirements.RequirementItem

class PasswordRequirementContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        inflate(context, R.layout.layout_password_requirement_container, this)
    }

    fun addRequirement(requirement: RequirementItem) {
        PasswordRequirementView(context).apply {
            setTitle(requirement.title)
            setValid(false)
            setValidator(requirement.validator)
            // Bottom padding spaces consecutive rows apart.
            setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.padding_small))
        }.also {
            findViewById<LinearLayout>(R.id.lPasswordRequirementContainerView).addView(it)
        }
    }

    fun validateValue(value: String) {
        findViewById<LinearLayout>(R.id.lPasswordRequirementContainerView).run {
            // Every child is cast to PasswordRequirementView, so the inner container must hold
            // only rows added through addRequirement.
            for (i in 0 until childCount) {
                (getChildAt(i) as PasswordRequirementView).validate(value)
            }
        }
    }
}
