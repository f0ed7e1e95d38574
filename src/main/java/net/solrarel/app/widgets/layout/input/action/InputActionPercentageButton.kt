/*
 * A single percentage button built from the InputAction attributes. Construction reads the title
 * and background resource, then inflates the layout and applies both values. Clicks on the inner
 * container are forwarded to onButtonListener, and deselect clears the container's selected state.
 */
package net.solrarel.app.widgets.layout.input.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.databinding.PercentageButtonBinding
import net.solrarel.app.R

class InputActionPercentageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    lateinit var binding: PercentageButtonBinding
    private lateinit var title: String
    @DrawableRes
    private var backgroundResource = 0

    /**
     * Gets the container view that was clicked rather than this button; clicks are ignored while
     * it is null.
     */
    var onButtonListener: ((view: View) -> Unit)? = null

    init {
        loadAttributes(attrs, defStyleAttr, 0)
    }

    private fun dispatchClick(v: View) {
        onButtonListener?.invoke(v)
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputAction,
            defStyleAttr,
            defStyleRes
        )
        try {
            title = array.getString(1) ?: ""
            // Falls back to the middle-segment background when the attribute is absent.
            backgroundResource = array.getResourceId(
                0,
                R.drawable.input_action_middle_background
            )
        } finally {
            array.recycle()
        }
        // Runs after the attributes are read, because inflateViews applies title and
        // backgroundResource.
        inflateViews()
    }

    fun deselect() {
        // Clears only the selected state; this class never sets it.
        binding.lContainer.isSelected = false
    }

    fun inflateViews() {
        val inflater = LayoutInflater.from(context)
        binding = PercentageButtonBinding.inflate(inflater, this, true)
        // The click is routed through dispatchClick, so a listener assigned after inflation still
        // receives it.
        binding.lContainer.setOnClickListener { v: View -> dispatchClick(v) }
        setBackground(backgroundResource)
        setText(title)
    }

    fun setBackground(drawable: Int) {
        // Takes a drawable resource id and applies it to the inner container, not to this layout.
        binding.lContainer.background = ContextCompat.getDrawable(context, drawable)
    }

    fun setText(text: String) {
        binding.tvText.text = text
    }

}
