/*
 * A row of four percentage buttons (25, 50, 75, 100) that reports the chosen Percentage through
 * onActionPercentageChange. Construction reads a small-height flag from styled attributes, then
 * inflates the layout and wires each button's listener, and binding exists only after that. A tap
 * deselects every child of the container, selects the tapped button and calls the callback. It
 * then shifts horizontal padding so that neighbouring buttons overlap differently around the
 * selection. Callers can also enable the buttons, set their content descriptions and swap which of
 * the 75 and 100 buttons is shown.
 */
package net.solrarel.app.widgets.layout.input.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import app.databinding.InputPercentageButtonsBinding
import net.solrarel.app.R
import timber.log.Timber

class InputActionPercentageButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: InputPercentageButtonsBinding

    /**
     * Set by the host; while it is null, a tap only changes selection and padding.
     */
    var onActionPercentageChange: ((Percentage) -> Unit)? = null

    init {
        readStyledAttributes(attrs, defStyleAttr)
    }

    private fun applySmallHeight() {
        binding.lContainer.setHeightFromDimen(R.dimen.layout_input_action_height_small)
    }

    private fun View.setHeightFromDimen(@DimenRes res: Int) {
        layoutParams.apply {
            height = this@InputActionPercentageButtons.resources.getDimensionPixelSize(res)
            // Assigning the params back goes through View.setLayoutParams, which requests a new
            // layout; changing the height field alone would not be applied until something else
            // triggered a layout.
            layoutParams = this
        }
    }

    private fun onPercentageSelected(view: View, selectedPercentage: Percentage) {
        // Selection is set before the callback, so a listener that reads button state already sees
        // the tapped button as selected.
        selectButton(view)
        Timber.e("[app] input action:$view")
        onActionPercentageChange?.invoke(selectedPercentage)
    }

    private fun readStyledAttributes(attr: AttributeSet?, defStyle: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attr,
            R.styleable.InputActionPercentageButtons,
            defStyle,
            0,
        )
        // Index 0 of the styleable is read as the small flag, defaulting to false; recycle runs in
        // finally, so the TypedArray is released even if reading throws.
        val isSmall = try {
            typedArray.getBoolean(0, false)
        } finally {
            typedArray.recycle()
        }

        inflateAndSetup(isSmall)
    }

    private fun selectButton(v: View?) {
        resetAllButtons()
        v?.isSelected = true
    }

    /**
     * Negative padding pulls a button's content into its neighbour's space. With 50 selected, 25
     * extends right and 75 and 100 extend left toward it; for any other selection, only 50 extends
     * to both sides. The when covers all four enum values, so every selection sets padding on all
     * four buttons.
     */
    private fun setButtonPadding(selectedPercentage: Percentage) {
        val middlePadding = resources.getDimensionPixelSize(R.dimen.input_divider_padding)
        when (selectedPercentage) {
            Percentage.PERC_25, Percentage.PERC_100, Percentage.PERC_75 -> {
                binding.bPerc50.setPadding(-middlePadding, 0, -middlePadding, 0)
                binding.bPerc25.setPadding(0, 0, 0, 0)
                binding.bPerc75.setPadding(0, 0, 0, 0)
                binding.bPerc100.setPadding(0, 0, 0, 0)
            }
            Percentage.PERC_50 -> {
                binding.bPerc25.setPadding(0, 0, -middlePadding, 0)
                binding.bPerc50.setPadding(0, 0, 0, 0)
                binding.bPerc75.setPadding(-middlePadding, 0, 0, 0)
                binding.bPerc100.setPadding(-middlePadding, 0, 0, 0)
            }
        }
    }

    fun resetAllButtons() {
        // Every child of the container must be an InputActionPercentageButton, or the cast throws
        // ClassCastException.
        for (i in 0 until binding.lContainer.childCount) {
            (binding.lContainer.getChildAt(i) as InputActionPercentageButton).deselect()
        }
    }

    fun setAllEnabled(enable: Boolean) {
        // Only the outer container and each button's inner container change; the button views
        // themselves keep their enabled state.
        binding.lContainer.isEnabled = enable
        binding.bPerc25.binding.lContainer.isEnabled = enable
        binding.bPerc50.binding.lContainer.isEnabled = enable
        binding.bPerc75.binding.lContainer.isEnabled = enable
        binding.bPerc100.binding.lContainer.isEnabled = enable
    }

    fun hidePerc75() {
        // INVISIBLE keeps the hidden button's space, so the row does not reflow when 75 and 100
        // are swapped.
        binding.bPerc75.visibility = INVISIBLE
        binding.bPerc100.visibility = VISIBLE
    }

    fun showPerc75() {
        binding.bPerc75.visibility = VISIBLE
        binding.bPerc100.visibility = INVISIBLE
    }

    fun inflateAndSetup(isSmall: Boolean) {
        // attachToParent is true, so the inflated layout becomes this view's child; init reaches
        // this call, so binding is set before onFinishInflate uses it.
        binding = InputPercentageButtonsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        if (isSmall) {
            applySmallHeight()
        }

        binding.bPerc25.onButtonListener = {
            onPercentageSelected(it, Percentage.PERC_25)
            setButtonPadding(Percentage.PERC_25)
        }

        binding.bPerc50.onButtonListener = {
            onPercentageSelected(it, Percentage.PERC_50)
            setButtonPadding(Percentage.PERC_50)
        }

        binding.bPerc75.onButtonListener = {
            onPercentageSelected(it, Percentage.PERC_75)
            setButtonPadding(Percentage.PERC_75)
        }

        binding.bPerc100.onButtonListener = {
            onPercentageSelected(it, Percentage.PERC_100)
            setButtonPadding(Percentage.PERC_100)
        }
    }

    fun setAccessibilityIds(
        percent25AccessId: String?,
        percent50AccessId: String?,
        percent75AccessId: String?,
        percent100AccessId: String?,
    ) {
        // A null id clears the description.
        binding.bPerc25.contentDescription = percent25AccessId
        binding.bPerc50.contentDescription = percent50AccessId
        binding.bPerc75.contentDescription = percent75AccessId
        binding.bPerc100.contentDescription = percent100AccessId
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val middlePadding = resources.getDimensionPixelSize(R.dimen.input_divider_padding)
        // Starts the 50 button in the same padding state that setButtonPadding applies for any
        // selection other than 50.
        binding.bPerc50.setPadding(-middlePadding, 0, -middlePadding, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Logs at error level on every layout pass.
        Timber.e("[app] inputAction onLayout")
    }
}
