/*
 * Shows an empty-state message with an action button. The layout is inflated during construction,
 * so the setters work as soon as the view exists; the Int overloads look up string resources and
 * pass them to the String versions.
 */
package net.solrarel.app.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.EmptyScreenViewBinding
import app.util.ViewVisibility

class EmptyScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: EmptyScreenViewBinding

    init {
        inflateLayout()
    }

    /**
     * Passing null clears the button's click listener.
     */
    fun setActionListener(listener: View.OnClickListener?) {
        binding.bEmptyAction.setOnClickListener(listener)
    }

    fun setActionEnabled(enabled: Boolean) {
        // Visibility is delegated to ViewVisibility; the button's click listener is left
        // unchanged.
        ViewVisibility.setVisible(binding.bEmptyAction, enabled)
    }

    fun setActionText(referenceId: Int) {
        setActionText(context.getString(referenceId))
    }

    fun setMessage(referenceId: Int) {
        setMessage(context.getString(referenceId))
    }

    fun setActionText(text: String) {
        binding.bEmptyAction.text = text
    }

    fun setMessage(text: String) {
        binding.tvEmptyMessage.text = text
    }

    private fun inflateLayout() {
        binding = EmptyScreenViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
