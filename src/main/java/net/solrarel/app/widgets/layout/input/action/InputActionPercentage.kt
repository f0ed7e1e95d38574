/*
 * Combines an amount input (lInput) with a row of percentage buttons (lButtons) and links the two.
 * A button click computes an amount from the input's current maxAmount and decimals, raises
 * hasSelectedPercent and notifies the percentage callbacks. If direct updating is enabled, it also
 * writes that amount into the input. The input's change callback then reports the amount along
 * with the flag, clears the buttons when the change did not come from a button, and resets the
 * flag. Title and size are read from XML attributes during construction, and most other setters
 * forward to lInput or lButtons.
 */
package net.solrarel.app.widgets.layout.input.action

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.LayoutInputActionPercentageBinding
import java.math.BigDecimal
import net.solrarel.app.R
import net.solrarel.app.widgets.layout.input.amount.InputAmount

class InputActionPercentage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    lateinit var binding: LayoutInputActionPercentageBinding
    private lateinit var title: String
    /**
     * Receives each new amount, plus true when the change followed a percentage button click.
     */
    var onAmountChangeListener: ((amount: BigDecimal, byPercentageButtonsClick: Boolean) -> Unit)? =
        null
    private var onPercentageClick: ((percentage: Percentage) -> Unit)? = null
    /**
     * Gets the clicked percentage together with the amount computed for it, whether or not that
     * amount is written into the input.
     */
    var onPercentageClickWithPayload: ((payload: PercentagePayload) -> Unit)? = null
    /**
     * When false, button clicks do not touch the input, and every input change deselects the
     * buttons.
     */
    private var enableDirectlyUpdatingInputField = true

    /**
     * Set when one of the percentage buttons was clicked; passed to onAmountChangeListener()
     * and reset after every amount change.
     */
    private var hasSelectedPercent = false

    init {
        loadAttributes(attrs, defStyleAttr, 0)
    }

    fun setTitle(title: Int) {
        binding.lInput.setTitle(title)
    }

    fun setTitle(title: String) {
        binding.lInput.setTitle(title)
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputActionPercentage,
            defStyleAttr,
            defStyleRes
        )
        var isSmall = false
        try {
            // title is assigned here, before setupViews reads it; a missing attribute yields an
            // empty title, which setupViews skips.
            title = array.getString(1) ?: ""
            isSmall =
                array.getBoolean(0, false)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }
        setupViews(isSmall)
    }

    fun resetInput() {
        binding.lInput.reset()
    }

    /**
     * Has the same effect as resetButtonSelection.
     */
    fun clearButtons() {
        binding.lButtons.resetAllButtons()
    }

    fun resetButtonSelection() {
        binding.lButtons.resetAllButtons()
    }

    fun setupViews(isSmall: Boolean) {
        val inflater = LayoutInflater.from(context)
        binding = LayoutInputActionPercentageBinding.inflate(inflater, this, true)
        if (isSmall) {
            binding.lInput.applySmallSize()
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        // Example: with direct updating on, a tap on a button sets the flag and then the input
        // amount. If that change reaches this callback, it reports true and keeps the button
        // selected. A typed change arrives with the flag false and clears the buttons.
        binding.lInput.onAmountChangeListener = { amount: BigDecimal ->
            onAmountChangeListener?.invoke(
                amount, hasSelectedPercent
            )
            if (!hasSelectedPercent || !enableDirectlyUpdatingInputField) {
                binding.lButtons.resetAllButtons()
            }
            hasSelectedPercent = false
        }
        binding.lButtons.onActionPercentageChange = { percentage: Percentage ->
            val amount =
                percentage.calculate(binding.lInput.maxAmount, binding.lInput.decimals)
            hasSelectedPercent = true
            onPercentageClick?.invoke(percentage)
            onPercentageClickWithPayload?.invoke(
                PercentagePayload(percentage = percentage, amount = amount)
            )
            if (enableDirectlyUpdatingInputField) {
                // Skipped when direct updating is off; the flag then stays set until the input's
                // next change.
                binding.lInput.amount = amount
            }
        }
    }

    fun setInputText(text: String?, accessibilityId: String?) {
        binding.lInput.setInfoWithAccessibility(text, accessibilityId)
    }

    fun setMaxAmountWithDecimals(maxAmount: BigDecimal, decimals: Int?, code: String?) {
        // Falls back to 8 decimals and an empty code when either value is null.
        binding.lInput.configureLimits(maxAmount, decimals ?: 8, code ?: "")
    }

    fun setPercentageAccessibilityIds(
        percent25AccessId: String? = null,
        percent50AccessId: String? = null,
        percent75AccessId: String? = null,
        percent100AccessId: String? = null
    ) {
        binding.lButtons.setAccessibilityIds(
            percent25AccessId,
            percent50AccessId,
            percent75AccessId,
            percent100AccessId
        )
    }

    fun setAmountWithoutNotifying(amount: BigDecimal) {
        binding.lInput.setAmountWithoutNotifying(amount)
    }

    fun setBackground(drawable: Int) {
        binding.lContainer.background = ContextCompat.getDrawable(context, drawable)
    }

    /**
     * Determines if clicking buttons automatically put calculated value for
     * selected percentage button to InputAmount and if changing into InputAmount automatically
     * deselects buttons.
     * If property is set to true that means value for percentage is applied to InputAmount by
     * default.
     * Changing of this property also sets this in InputAmount.
     */
    fun setEnableDirectlyUpdatingInputField(enable: Boolean) {
        this.enableDirectlyUpdatingInputField = enable
        // Both flags must match: this one governs the button handler and the reset rule, and the
        // input's copy is set alongside it.
        binding.lInput.enableDirectlyUpdatingInputField = enable
    }

    fun setHint(hint: String) {
        binding.lInput.setHint(hint)
    }


    fun setInputAccessibilityId(accessibilityId: String) {
        binding.lInput.setInputAccessibilityId(accessibilityId)
    }

    fun setMaxAmount(maxAmount: BigDecimal) {
        // Unlike setMaxAmountWithDecimals, this changes only the limit and leaves decimals and
        // code untouched.
        binding.lInput.maxAmount = maxAmount
    }

    fun setMaxDecimalInput(maxDecimals: Int) {
        binding.lInput.setMaxDecimalInput(maxDecimals)
    }

    fun setMinusAccessibilityId(accessibilityId: String) {
        binding.lInput.setMinusAccessibilityId(accessibilityId)
    }

    fun setOperationListener(operationListener: InputAmount.OperationListener) {
        binding.lInput.setOperationListener(operationListener)
    }

    fun setPlusAccessibilityId(accessibilityId: String) {
        binding.lInput.setPlusAccessibilityId(accessibilityId)
    }
}
