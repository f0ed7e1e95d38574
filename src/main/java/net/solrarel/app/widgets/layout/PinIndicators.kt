/*
 * Shows six indicator views for PIN entry and switches their selected and enabled states as digits
 * are typed or removed. The constructor reads the background, size and spacing from XML before
 * building the indicators, which use those values. pulse and fade update one indicator and pass it
 * to an optional animation callback. reset and clear update all six, and any index without an
 * indicator is ignored.
 */
package net.solrarel.app.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.PinIndicatorsBinding
import net.solrarel.app.R

class PinIndicators @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pinSize: Int = 0
    private var pinSpacing: Int = 0
    private var pinBackground: Int = -1

    lateinit var binding: PinIndicatorsBinding

    init {
        readStyledAttributes(attrs, defStyleAttr)
    }

    /**
     * Returns the child at idx when 0 <= idx < childCount and null otherwise. With six children,
     * idx 6 or -1 gives null.
     */
    private fun getPinView(idx: Int): View? {
        binding.lIndicatorsContainer.let {
            val count = it.childCount
            repeat(count) { i ->
                if (idx == i) {
                    return it.getChildAt(i)
                }
            }
        }
        return null
    }

    private fun readStyledAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int = 0
    ) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PinIndicators,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // Index 0 is the background drawable, 1 the size and 2 the spacing. Each one falls
                // back to a resource when it is not set.
                pinBackground = getResourceId(
                    0,
                    R.drawable.circular_view_background
                )
                pinSize = getDimensionPixelSize(
                    1,
                    this@PinIndicators.resources.getDimensionPixelSize(R.dimen.pin_circle)
                )
                pinSpacing = getDimensionPixelSize(
                    2,
                    this@PinIndicators.resources.getDimensionPixelSize(R.dimen.padding)
                )
            } finally {
                recycle()
            }
        }
        inflateLayout()
    }

    /**
     * Each call replaces all indicators. Six pins make the row 6 × pinSize + 5 × pinSpacing pixels
     * wide, because only the first pin has no left margin.
     */
    private fun setIndicators(numOfPins: Int) {
        binding.lIndicatorsContainer.removeAllViews()

        repeat(numOfPins) {
            val view = View(context)
            view.background = ContextCompat.getDrawable(context, pinBackground)
            val layoutParams = LayoutParams(pinSize, pinSize)
            if (it == 0) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(pinSpacing, 0, 0, 0)
            }
            view.layoutParams = layoutParams
            binding.lIndicatorsContainer.addView(view)
        }
    }

    fun inflateLayout() {
        binding = PinIndicatorsBinding.inflate(LayoutInflater.from(context), this, true)
        setIndicators(MAX_PINS)
    }

    /**
     * typedPinLength counts typed digits, so 3 targets index 2. Zero or less does nothing, and
     * more than six finds no view and skips the callback.
     */
    fun pulse(typedPinLength: Int, onAnim: ((View) -> Unit)?) {
        if (typedPinLength > 0) {
            val pinView = getPinView(typedPinLength - 1)
            pinView?.isSelected = true
            pinView?.isEnabled = true
            pinView?.let { onAnim?.invoke(it) }
        }
    }

    /**
     * Only disables the indicators and leaves their selected state as it was, unlike clear.
     */
    fun reset() {
        repeat(MAX_PINS) {
            val pinView = getPinView(it)
            pinView?.isEnabled = false
        }
    }

    /**
     * Unlike pulse, this takes a zero-based index.
     */
    fun fade(typedPinIdx: Int, onAnim: ((View) -> Unit)?) {
        val pinView = getPinView(typedPinIdx)
        pinView?.isSelected = false
        pinView?.isEnabled = true
        pinView?.let { onAnim?.invoke(it) }
    }

    /**
     * Sets every indicator back to unselected and enabled without calling any animation.
     */
    fun clear() {
        repeat(MAX_PINS) {
            val pinView = getPinView(it)
            pinView?.isSelected = false
            pinView?.isEnabled = true
        }
    }

    companion object {
        private const val MAX_PINS = 6
    }
}
