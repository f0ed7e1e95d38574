/*
 * A horizontal row built in code: a 16dp square icon and a 4dp gap, then a wrap-content text view,
 * with both children vertically centred. Binding exposes the two children, and setAmount writes
 * the text.
 */
package yc

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One balance row of an account: the currency logo followed by the formatted amount.
 */
class AmountView(context: Context) : LinearLayout(context) {

    /**
     * The row's child views.
     */
    class Binding(val ivImage: ImageView, val tvAmount: TextView)

    val binding: Binding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = dp(16f)
        val image = ImageView(context)
        addView(image, LayoutParams(iconSize, iconSize).apply { marginEnd = dp(4f) })
        val amount = TextView(context)
        addView(amount, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        binding = Binding(image, amount)
    }

    fun setAmount(amount: String) {
        binding.tvAmount.text = amount
    }

    /**
     * Converts dp to pixels using the display density and truncates to an Int; for example, 16dp
     * at density 2.0 gives 32px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
