/*
 * Combines an InputAmount field and an InputActionValueButtons row from an inflated layout into
 * one amount input. Construction reads an optional title from the styled attributes, then
 * initialize inflates the layout and wires the children. Amount edits are passed on to
 * onAmountChangeListener, and values picked with the buttons are rounded to the field's decimals
 * and written into the field. The other setters look up the child by id on every call and delegate
 * to it, filling in defaults for null decimals or symbols.
 */
package net.solrarel.app.widgets.layout.input.action

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import net.solrarel.app.R
import net.solrarel.app.Styleables
import net.solrarel.app.R.id as ViewIds
import net.solrarel.app.widgets.layout.input.amount.InputAmount
import java.math.BigDecimal
import common.util.math.decimal.Rounding

class InputActionValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the title attribute between readAttributes and initialize; it is an empty string when
     * the attribute is absent.
     */
    private lateinit var title: String
    /**
     * Receives each amount reported by the InputAmount; while it is null, changes are dropped.
     */
    var onAmountChangeListener: ((BigDecimal) -> Unit)? = null

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val styleable = context.theme.obtainStyledAttributes(
            attrs,
            Styleables.InputActionValue,
            defStyleAttr,
            defStyleRes
        )

        try {
            // Index 0 is the first attribute of the InputActionValue styleable; recycle runs in
            // finally even if reading fails.
            title = styleable.getString(0) ?: ""
        } finally {
            styleable.recycle()
        }

        // Runs only after title is assigned, because initialize reads the lateinit title and would
        // throw if it were unset.
        initialize()
    }

    fun initialize() {
        inflate(context, R.layout.layout_input_action_value, this)

        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        findViewById<InputAmount>(ViewIds.lInput).setOnAmountChangeListener {
            onAmountChangeListener?.let { it1 -> it1(it) }
        }

        findViewById<InputActionValueButtons>(ViewIds.lButtons).setOnActionValueChange {
            findViewById<InputAmount>(ViewIds.lInput).setAmount(
                Rounding.round(
                    it,
                    findViewById<InputAmount>(ViewIds.lInput).getDecimals()
                )
            )
        }
    }

    fun setInputRange(minInput: Int, maxInput: Int) {
        findViewById<InputAmount>(ViewIds.lInput).setInputRange(minInput, maxInput)
    }

    fun setMaxAmount(maxAmount: BigDecimal, decimals: Int?, symbol: String?) {
        // A null decimals defaults to 8 and a null symbol to an empty string.
        findViewById<InputAmount>(ViewIds.lInput).setMaxAmount(maxAmount, decimals ?: 8, symbol ?: "")
    }

    fun setValues(
        pointer: BigDecimal?,
        minValue: BigDecimal?,
        maxValue: BigDecimal?,
        decimals: Int?,
        symbol: String?
    ) {
        // The pointer is written only while the field still holds zero. Kotlin == calls
        // BigDecimal.equals, which also compares scale. A null decimals counts as 0 here and for
        // the buttons.
        if (pointer != null && findViewById<InputAmount>(ViewIds.lInput).getAmount() == Rounding.round(
                BigDecimal.ZERO,
                decimals ?: 0
            )
        ) findViewById<InputAmount>(ViewIds.lInput).setAmount(pointer)
        findViewById<InputActionValueButtons>(ViewIds.lButtons).setMinValue(
            minValue,
            decimals ?: 0,
            symbol
        )
        findViewById<InputActionValueButtons>(ViewIds.lButtons).setMaxValue(
            maxValue,
            decimals ?: 0,
            symbol
        )
    }

    fun setInputEnabled(enabled: Boolean) {
        findViewById<InputAmount>(ViewIds.lInput).setInputEnabled(enabled)
    }

    fun setBackground(drawable: Int) {
        findViewById<LinearLayout>(ViewIds.lContainer).background =
            ContextCompat.getDrawable(context, drawable)
    }

    fun setInputInfoText(text: String?) {
        findViewById<InputAmount>(ViewIds.lInput).setInfoText(text)
    }

    fun setInputInfoTextListener(listener: ((View) -> Unit)?) {
        findViewById<InputAmount>(ViewIds.lInput).setInfoTextListener(listener)
    }

    fun setMaxDecimalInput(maxDecimals: Int) {
        findViewById<InputAmount>(ViewIds.lInput).setMaxDecimalInput(maxDecimals)
    }

    fun setTitle(@StringRes title: Int) {
        findViewById<InputAmount>(ViewIds.lInput).setTitle(title)
    }

    fun setTitle(title: String) {
        findViewById<InputAmount>(ViewIds.lInput).setTitle(title)
    }
}
