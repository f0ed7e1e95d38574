/*
 * Builds a numeric keypad view from an inflated layout and reports key presses to a single
 * KeyListener. Construction reads two colors from XML attributes, then inflates the layout, fills
 * in the key labels, applies the colors and attaches click handlers, in that order. Each digit or
 * decimal press passes the label text currently shown on that key, so the label values are what
 * the listener receives. The public methods switch the bottom-row slot between the decimal key and
 * an optional image key, and they rewire or remove click handlers to match what is visible.
 */
package net.solrarel.common.widgets.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.solrarel.app.R.color as ColorIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.styleable as ResStyleables
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.resolveColor
import net.solrarel.common.extensions.tint
import net.solrarel.common.helpers.LocaleHelpers

/**
 * Reusable custom view implementing a numeric keyboard.
 */
class KeyboardNumeric @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * the initializers of keyColor and keyboardColor below; the colors it reads are applied during
     * the inflation that happens inside this call.
     */
    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private var keyColor: Int = 0
    private var keyboardColor: Int = 0
    /**
     * When this is null, every key handler is a no-op, except that backspace long-presses are
     * still reported as consumed.
     */
    var listener: KeyListener? = null

    /**
     * The decimal slot is collapsed with GONE while the extra slot is INVISIBLE and keeps its
     * space in the layout; both lose their click handlers, so taps do nothing.
     */
    fun hideDecimalAndExtra() {
        findViewById<FrameLayout>(ViewIds.lKeyDecimal).apply {
            visibility = GONE
            setOnClickListener(null)
        }
        findViewById<FrameLayout>(ViewIds.lKeyExtra).apply {
            visibility = INVISIBLE
            setOnClickListener(null)
        }
    }

    /**
     * Showing the key re-attaches a handler that sends the decimal label's current text. Hiding it
     * uses INVISIBLE, which keeps its space in the layout, unlike the GONE used by
     * hideDecimalAndExtra and setKeyExtra.
     */
    fun setDecimalVisible(visible: Boolean) {
        if (visible) {
            findViewById<FrameLayout>(ViewIds.lKeyDecimal).apply {
                this.visibility = VISIBLE
                setOnClickListener {
                    listener?.onDecimal(findViewById<AppCompatTextView>(ViewIds.tvKeyDecimal).text.toString())
                }
            }
        } else {
            findViewById<FrameLayout>(ViewIds.lKeyDecimal).apply {
                this.visibility = INVISIBLE
                setOnClickListener(null)
            }
        }
    }

    /**
     * The extra key takes the decimal key's place: the decimal slot is set to GONE and unwired,
     * and taps on the extra slot go to onExtra.
     */
    fun setKeyExtra(@DrawableRes image: Int) {
        findViewById<FrameLayout>(ViewIds.lKeyDecimal).apply {
            this.visibility = GONE
            setOnClickListener(null)
        }
        findViewById<FrameLayout>(ViewIds.lKeyExtra).apply {
            this.visibility = VISIBLE
            setOnClickListener {
                listener?.onExtra()
            }
        }
        findViewById<ImageView>(ViewIds.ivExtra).setImageResource(image)
    }

    /**
     * Each handler reads the label text at tap time rather than using a fixed value, so changing a
     * label changes what onDigit or onDecimal receives. The decimal key is wired here by default
     * until one of the public methods changes it.
     */
    private fun setupClickListeners() {
        findViewById<FrameLayout>(ViewIds.lKey0).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey0).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey1).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey1).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey2).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey2).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey3).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey3).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey4).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey4).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey5).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey5).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey6).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey6).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey7).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey7).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey8).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey8).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKey9).setOnClickListener {
            listener?.onDigit(findViewById<AppCompatTextView>(ViewIds.tvKey9).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKeyDecimal).setOnClickListener {
            listener?.onDecimal(findViewById<AppCompatTextView>(ViewIds.tvKeyDecimal).text.toString())
        }
        findViewById<FrameLayout>(ViewIds.lKeyBackspace).setOnClickListener {
            listener?.onBackspace()
        }
        // Returns the listener's answer so it decides whether the long-press is consumed. With no
        // listener, true still consumes the event.
        findViewById<FrameLayout>(ViewIds.lKeyBackspace).setOnLongClickListener {
            if (listener != null) {
                return@setOnLongClickListener listener?.onBackspaceLongClick()!!
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Inflation must come first because every later step looks up child views from the inflated
     * layout. Click handlers are attached last, after the labels they read have been set.
     */
    private fun inflateLayout() {
        View.inflate(context, LayoutIds.layout_keyboard_numeric, this)
        setKeyLabels()
        setKeyColor(keyColor)
        findViewById<ConstraintLayout>(ViewIds.keypad).setBackgroundColor(keyboardColor)
        setupClickListeners()
    }

    /**
     * When an attribute is missing, the key color falls back to the app's primary text color and
     * the keypad background to its window background. The finally block recycles the TypedArray
     * even if reading throws. Inflation runs only after both colors are set.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            ResStyleables.KeyboardNumeric,
            defStyleAttr,
            defStyleRes
        )
        try {
            keyColor = typedArray.getColor(
                ResStyleables.KeyboardNumeric_keyColor,
                context.resolveColor(ColorIds.primary_text_color)
            )
            keyboardColor = typedArray.getColor(
                ResStyleables.KeyboardNumeric_keyboardColor,
                context.resolveColor(ColorIds.window_background)
            )
        } finally {
            typedArray.recycle()
        }
        inflateLayout()
    }

    /**
     * The decimal key's label comes from LocaleHelpers instead of a fixed character, and that
     * label text is what onDecimal receives.
     */
    private fun setKeyLabels() {
        findViewById<TextView>(ViewIds.tvKey0).text = "0"
        findViewById<TextView>(ViewIds.tvKey1).text = "1"
        findViewById<TextView>(ViewIds.tvKey2).text = "2"
        findViewById<TextView>(ViewIds.tvKey3).text = "3"
        findViewById<TextView>(ViewIds.tvKey4).text = "4"
        findViewById<TextView>(ViewIds.tvKey5).text = "5"
        findViewById<TextView>(ViewIds.tvKey6).text = "6"
        findViewById<TextView>(ViewIds.tvKey7).text = "7"
        findViewById<TextView>(ViewIds.tvKey8).text = "8"
        findViewById<TextView>(ViewIds.tvKey9).text = "9"
        findViewById<TextView>(ViewIds.tvKeyDecimal).text =
            LocaleHelpers.DecimalSeparator.separator()
    }

    /**
     * The backspace and extra icons are tinted with the same color as the text keys, so all keys
     * share one color.
     */
    private fun setKeyColor(color: Int) {
        findViewById<AppCompatTextView>(ViewIds.tvKey0).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey1).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey2).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey3).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey4).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey5).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey6).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey7).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey8).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKey9).setTextColor(color)
        findViewById<AppCompatTextView>(ViewIds.tvKeyDecimal).setTextColor(color)
        findViewById<ImageView>(ViewIds.ivBackspace).tint(color)
        findViewById<ImageView>(ViewIds.ivExtra).tint(color)
    }

    /**
     * Implementers must handle digits, backspace and backspace long-press; onDecimal and onExtra
     * default to doing nothing. The Boolean from onBackspaceLongClick is returned directly to the
     * view's long-click handling.
     */
    abstract class KeyListener {
        open fun onDecimal(value: String) {}
        abstract fun onDigit(value: String)
        abstract fun onBackspace()
        abstract fun onBackspaceLongClick(): Boolean
        open fun onExtra() {}
    }
}
