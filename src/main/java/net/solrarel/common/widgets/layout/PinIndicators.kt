/*
 * Draws a set of PIN dots whose look is set by styled attributes. The constructor reads dot size,
 * spacing and background, then inflates a layout with an inner container and fills it with six
 * plain Views. Callers then switch each dot's selected and enabled flags as digits are typed or
 * cleared, and may pass a callback that gets the changed View. Every lookup goes through the
 * container found by id, so inflation must come before any select, deselect or reset call.
 */
package net.solrarel.common.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import net.solrarel.app.R

class PinIndicators @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var pinSpacing: Int = 0
    private var pinSize: Int = 0
    /**
     * Drawable resource id; holds -1 only until the attributes are read and replace it with the
     * given or default drawable.
     */
    private var pinBackground = -1

    private val lIndicatorsContainer: LinearLayout
        get() = findViewById(R.id.lIndicatorsContainer)

    init {
        applyAttributes(attrs, defStyleAttr, 0)
    }

    /**
     * Returns the child at the index, or null when the index is negative or not below the child
     * count.
     */
    private fun getIndicatorAt(expectedIndex: Int): View? {
        lIndicatorsContainer.run {
            val indicatorsNum = this.childCount

            (0 until indicatorsNum).forEach { index ->
                if (expectedIndex == index) {
                    return this.getChildAt(index)
                }
            }
        }
        return null
    }

    /**
     * Missing attributes fall back to the pin_circle and padding dimensions and to
     * circular_view_background; the typed array is recycled even if a read throws.
     */
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PinIndicators,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                pinBackground = getResourceId(
                    R.styleable.PinIndicators_pinBackground,
                    R.drawable.circular_view_background
                )
                val pinCircleSize = resources.getDimensionPixelSize(R.dimen.pin_circle)
                pinSize = getDimensionPixelSize(R.styleable.PinIndicators_pinSize, pinCircleSize)
                val paddingSpacing = resources.getDimensionPixelSize(R.dimen.padding)
                pinSpacing = getDimensionPixelSize(R.styleable.PinIndicators_pinSpacing, paddingSpacing)
            } finally {
                recycle()
            }
        }
        // Creating the dots needs the values just read, so it runs after them.
        initIndicators()
    }

    private fun setIndicators(number: Int) {
        lIndicatorsContainer.removeAllViews()
        (0 until number).forEach { index ->
            val indicator = View(context).apply {
                background = ContextCompat.getDrawable(context, pinBackground)
            }
            indicator.layoutParams = LinearLayout.LayoutParams(pinSize, pinSize).apply {
                // Every dot but the first gets the spacing as a left margin, so six dots of size s
                // with spacing p span 6s + 5p.
                if (index != 0) {
                    setMargins(pinSpacing, 0, 0, 0)
                } else {
                    setMargins(0, 0, 0, 0)
                }
            }
            lIndicatorsContainer.addView(indicator)
        }
    }

    fun initIndicators() {
        View.inflate(context, R.layout.layout_pin_indicators, this)
        setIndicators(PIN_UI_SIZE)
    }

    /**
     * The position counts from one here: position 3 selects the child at index 2, and zero or
     * negative positions do nothing.
     */
    fun selectIndicator(expectedPosition: Int, l: ((View) -> Unit)?) {
        if (expectedPosition > 0) {
            getIndicatorAt(expectedPosition - 1)?.apply {
                isSelected = true
                isEnabled = true
                if (l != null) {
                    l(this)
                }
            }
        }
    }

    fun disableIndicators() {
        (0 until PIN_UI_SIZE).forEach { index ->
            getIndicatorAt(index)?.apply {
                isEnabled = false
            }
        }
    }

    /**
     * Unlike selectIndicator, this uses the position directly as a zero-based index.
     */
    fun deselectIndicator(expectedPosition: Int, l: ((View) -> Unit)?) {
        getIndicatorAt(expectedPosition)?.apply {
            isSelected = false
            isEnabled = true
            if (l != null) {
                l(this)
            }
        }
    }

    fun resetIndicators() {
        (0 until PIN_UI_SIZE).forEach { index ->
            getIndicatorAt(index)?.apply {
                isSelected = false
                isEnabled = true
            }
        }
    }

    companion object {
        private const val PIN_UI_SIZE = 6
    }
}
