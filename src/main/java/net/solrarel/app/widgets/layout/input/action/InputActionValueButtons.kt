/*
 * A pair of value buttons, left and right, whose clicks both go to onActionValueChange with the
 * clicked button's amount. Inflation happens in init through setupButtons, so binding exists
 * before onFinishInflate adjusts padding.
 */
package net.solrarel.app.widgets.layout.input.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.InputActionValueButtonsBinding
import net.solrarel.app.R
import timber.log.Timber
import java.math.BigDecimal

class InputActionValueButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: InputActionValueButtonsBinding

    fun setupButtons() {
        binding = InputActionValueButtonsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

        binding.bLeft.onButtonListener = { v, value ->
            notifyValueChange(v, value)
        }

        binding.bRight.onButtonListener = { v, value ->
            notifyValueChange(v, value)
        }
    }

    private fun notifyValueChange(view: View, value: BigDecimal) {
        Timber.e("[app] input action:$view")
        onActionValueChange?.invoke(value)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val middlePadding = resources.getDimensionPixelSize(R.dimen.input_divider_padding)
        // Negative right padding lets the left button's content extend toward the right button.
        binding.bLeft.setPadding(0, 0, -middlePadding, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Logs at error level on every layout pass.
        Timber.e("[app] inputAction onLayout")
    }

    /**
     * While this is null, clicks are only logged.
     */
    var onActionValueChange: ((BigDecimal) -> Unit)? = null

    init {
        setupButtons()
    }
}
