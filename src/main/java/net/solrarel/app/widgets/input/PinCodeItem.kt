/*
 * Single PIN slot showing one character, whose border fades to 0.25 alpha while empty and back to
 * full alpha once a value is set.
 */
package net.solrarel.app.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.PinCodeItemBinding
import net.solrarel.common.extensions.animateAlpha

/**
 * Pin item view.
 */
class PinCodeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    lateinit var binding: PinCodeItemBinding

    init {
        inflateBinding()
    }

    fun inflateBinding() {
        binding = PinCodeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(value: String) {
        binding.tvPinNumber.text = value
        // Any non-empty value, even a space, counts as filled.
        val alpha =
            if (value.isEmpty()) 0.25f
            else 1f

        binding.vPinBorder.animateAlpha(alpha, 200, false)
    }
}
