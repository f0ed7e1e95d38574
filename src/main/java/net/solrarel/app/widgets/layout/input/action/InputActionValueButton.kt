/*
 * A clickable button that shows a label and a value text and forwards clicks to onButtonListener
 * together with its amount. Styled attributes supply the label, background and value colour, and
 * inflateAndSetup then applies them, so they must be read first. setValue changes only the
 * displayed text.
 */
package net.solrarel.app.widgets.layout.input.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.databinding.InputActionValueButtonBinding
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import java.math.BigDecimal

class InputActionValueButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: InputActionValueButtonBinding

    /**
     * Passed to the listener on every click; setValue does not change it.
     */
    private var amount: BigDecimal = BigDecimal.ZERO
    var onButtonListener: ((View, BigDecimal) -> Unit)? = null

    /**
     * inflateAndSetup reads this, so calling it before readStyledAttributes has assigned label
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var label: String
    @DrawableRes
    private var backgroundRes: Int = 0
    @ColorInt
    private var valueColor: Int = 0

    init {
        readStyledAttributes(attrs, defStyleAttr)
    }

    private fun dispatchClick(view: View) {
        onButtonListener?.let { it(view, amount) }
    }

    private fun readStyledAttributes(attr: AttributeSet?, defStyle: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attr,
            R.styleable.InputActionValueButton,
            defStyle,
            0,
        )
        try {
            typedArray.apply {
                // Attribute indices 0, 1 and 2 map to background, label and value colour. A
                // missing label becomes an empty string, and missing values fall back to the
                // middle background and the primary text colour.
                label = getString(1).orEmpty()
                backgroundRes = getResourceId(
                    0,
                    R.drawable.input_action_middle_background,
                )
                valueColor = getColor(
                    2,
                    context.getColorCompat(R.color.primary_text),
                )
            }
        } finally {
            typedArray.recycle()
        }

        inflateAndSetup()
    }

    private fun setLabel(label: String) {
        binding.tvLabel.run { text = label }
    }

    private fun setValueColor(@ColorInt color: Int) {
        binding.tvValue.setTextColor(color)
    }

    fun inflateAndSetup() {
        binding = InputActionValueButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        binding.lContainer.setOnClickListener { dispatchClick(it) }
        setBackground(backgroundRes)
        setLabel(label)

        // A colour state list lets the label colour follow the view's state, unlike the single
        // value colour.
        binding.tvLabel.setTextColor(resources.getColorStateList(R.color.button_text_gray, context.theme))
        setValueColor(valueColor)
    }

    /**
     * This overload takes a resource id and sets the inner container's background, not this
     * view's.
     */
    fun setBackground(@DrawableRes background: Int) {
        binding.lContainer.background = ContextCompat.getDrawable(context, background)
    }

    fun setValue(text: String) {
        binding.tvValue.text = text
    }
}
