/*
 * Shows a label and a value by inflating the AuthorizationRequestInfoBinding layout into this
 * ConstraintLayout when it is constructed. Each setter has a string-resource overload that
 * resolves the text through the view's context and passes it to the String version, which writes
 * into the bound text view.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AuthorizationRequestInfoBinding

class LabelValueView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: AuthorizationRequestInfoBinding

    init {
        initBinding()
    }

    fun setLabel(@StringRes titleRes: Int) {
        setLabel(context.getString(titleRes))
    }

    fun setLabel(label: String) {
        binding.tvLabel.text = label
    }

    fun setValue(@StringRes descriptionRes: Int) {
        setValue(context.getString(descriptionRes))
    }

    fun setValue(description: String) {
        binding.tvValue.text = description
    }

    fun setValueAccessId(accessId: String) {
        binding.tvValue.contentDescription = accessId
    }

    /**
     * With attachToRoot true, the inflated layout becomes a child of this view. init calls this
     * method, so binding is ready before any setter runs.
     */
    fun initBinding() {
        binding = AuthorizationRequestInfoBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
}
