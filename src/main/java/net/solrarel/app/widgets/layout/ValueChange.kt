package net.solrarel.app.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.databinding.BalanceChangeBinding

/**
 * A price change, such as "+2.50%", shown in the colour of its direction.
 */
class ValueChange @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflated in init, so setChange works right after construction.
    val binding: BalanceChangeBinding =
        BalanceChangeBinding.inflate(LayoutInflater.from(context), this, true)

    fun setChange(change: String, @ColorRes colorResId: Int) {
        binding.tvValue.text = change
        binding.tvValue.setTextColor(ContextCompat.getColor(context, colorResId))
    }
}
