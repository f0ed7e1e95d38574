/*
 * Draws a numeric keypad and reports presses to a single KeyboardListener. It has ten digit keys,
 * a decimal key showing the locale's separator, a backspace key and an optional extra image key.
 * Construction reads two colours from XML attributes, then inflates the layout, labels and colours
 * the keys, wires click listeners and sets accessibility descriptions, in that order. Digit keys
 * report the text shown on the key, so the listener receives "0" to "9". Afterwards the public
 * methods switch the decimal slot between the decimal key, an empty gap and the extra key.
 */
package net.solrarel.app.widgets.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.databinding.KeyboardNumericBinding
import app.labels.KeyboardLabels
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.common.extensions.setImageTint
import app.util.LocaleDecimalSeparator
import app.util.VibrationHelper

class KeyboardNumeric @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read only by vibrateKey; while it is false, key presses produce no vibration.
     */
    private var vibrateOnKeyPress: Boolean = false

    /**
     * Every press handler calls the listener through a safe call, so presses made before a
     * listener is set are ignored, except the backspace long press, which is still consumed.
     */
    var listener: KeyboardListener? = null

    /**
     * The var above already generates a JVM setter named setListener with the same erased
     * signature, so this function needs its own JVM name to avoid a clash; Java callers see it as
     * setKeyboardListener.
     */
    @JvmName("setKeyboardListener")
    fun setListener(listener: KeyboardListener) {
        this.listener = listener
    }

    /**
     * Assigned during construction by inflateLayout, so the public methods can use it as soon as
     * the constructor returns.
     */
    lateinit var binding: KeyboardNumericBinding

    /**
     * Text and icon tint for every key. This 0 initializer runs before the init block because it
     * is declared above it, so readAttributes overwrites it rather than the other way round.
     */
    @ColorInt
    private var keyColor: Int = 0

    @ColorInt
    private var keyboardColor: Int = 0

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    /**
     * Only the first three callbacks must be implemented; the decimal and extra callbacks have
     * empty defaults.
     */
    interface KeyboardListener {

        abstract fun onDigitEntered(digit: String)

        abstract fun onBackspace()

        /**
         * The returned value becomes the long-click listener's result; true marks the long press
         * as consumed, so no ordinary backspace click follows when the finger is released.
         */
        abstract fun onBackspaceLongPress(): Boolean

        open fun onDecimalEntered(keyDecimal: String) {
            // default empty implementation
        }

        open fun onExtraClicked() {
            // default empty implementation
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.KeyboardNumeric, defStyleAttr, defStyleRes)
        try {
            // Positional indexes into `R.styleable.KeyboardNumeric`. When the attribute is not
            // set, the theme text and background colours are used.
            keyColor = typedArray.getColor(
                2, context.getColorCompat(R.color.primary_text))
            keyboardColor = typedArray.getColor(
                3, context.getColorCompat(R.color.background_primary))
        } finally {
            typedArray.recycle()
        }

        // Inflation comes after the colours are read because inflateLayout applies keyColor and
        // keyboardColor straight away.
        inflateLayout()
    }

    private fun inflateLayout() {
        binding = KeyboardNumericBinding.inflate(LayoutInflater.from(context), this, true)
        setKeyLabels()
        setKeyColor(keyColor)
        binding.keypad.setBackgroundColor(keyboardColor)

        setupClickListeners()
        // Must run after setKeyLabels, since each digit's description is built from the key text
        // set there.
        setContentDescriptions()
    }

    private fun setContentDescriptions() {
        binding.tvKey0.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey0.text.toString())
        binding.tvKey1.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey1.text.toString())
        binding.tvKey2.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey2.text.toString())
        binding.tvKey3.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey3.text.toString())
        binding.tvKey4.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey4.text.toString())
        binding.tvKey5.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey5.text.toString())
        binding.tvKey6.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey6.text.toString())
        binding.tvKey7.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey7.text.toString())
        binding.tvKey8.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey8.text.toString())
        binding.tvKey9.contentDescription = KeyboardLabels.keyboardButtonLabel(binding.tvKey9.text.toString())
        binding.ivBackspace.contentDescription = "keyboard_back_button"
        binding.tvKeyDecimal.contentDescription = "keyboard_decimal_button"
    }

    private fun setKeyLabels() {
        binding.tvKey0.text = "0"
        binding.tvKey1.text = "1"
        binding.tvKey2.text = "2"
        binding.tvKey3.text = "3"
        binding.tvKey4.text = "4"
        binding.tvKey5.text = "5"
        binding.tvKey6.text = "6"
        binding.tvKey7.text = "7"
        binding.tvKey8.text = "8"
        binding.tvKey9.text = "9"
        // The decimal key shows the separator supplied by LocaleDecimalSeparator, and its click
        // handlers pass that same text to the listener.
        binding.tvKeyDecimal.text = LocaleDecimalSeparator.INSTANCE.decimalSeparator2
    }

    private fun vibrateKey() {
        if (vibrateOnKeyPress) {
            VibrationHelper.vibrate2(context)
        }
    }

    private fun setupClickListeners() {
        binding.lKey0.setOnClickListener { key0Clicked(it) }
        binding.lKey1.setOnClickListener { key1Clicked(it) }
        binding.lKey2.setOnClickListener { key2Clicked(it) }
        binding.lKey3.setOnClickListener { key3Clicked(it) }
        binding.lKey4.setOnClickListener { key4Clicked(it) }
        binding.lKey5.setOnClickListener { key5Clicked(it) }
        binding.lKey6.setOnClickListener { key6Clicked(it) }
        binding.lKey7.setOnClickListener { key7Clicked(it) }
        binding.lKey8.setOnClickListener { key8Clicked(it) }
        binding.lKey9.setOnClickListener { key9Clicked(it) }
        // This decimal handler vibrates; setDecimalEnabled later replaces it with
        // onDecimalEnabledClick, which reports the same text without vibrating.
        binding.lKeyDecimal.setOnClickListener { onDecimalClick(it) }
        binding.lKeyBackspace.setOnClickListener { onBackspaceClick(it) }
        binding.lKeyBackspace.setOnLongClickListener { onBackspaceLongClick(it) }
    }

    private fun onExtraClick(view: View?) {
        listener?.onExtraClicked()
    }

    private fun key1Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey1.text.toString())
    }

    private fun key0Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey0.text.toString())
    }

    private fun key2Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey2.text.toString())
    }

    private fun key3Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey3.text.toString())
    }

    private fun key4Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey4.text.toString())
    }

    private fun key5Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey5.text.toString())
    }

    private fun key6Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey6.text.toString())
    }

    private fun key7Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey7.text.toString())
    }

    private fun key8Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey8.text.toString())
    }

    private fun key9Clicked(view: View) {
        vibrateKey()
        listener?.onDigitEntered(binding.tvKey9.text.toString())
    }

    private fun onDecimalClick(view: View) {
        vibrateKey()
        listener?.onDecimalEntered(binding.tvKeyDecimal.text.toString())
    }

    /**
     * GONE frees the decimal key's space, while INVISIBLE keeps the extra key's space in the
     * layout; clearing the listeners stops the hidden keys from reporting presses.
     */
    fun hideDecimalAndExtraKeys() {
        binding.lKeyDecimal.visibility = View.GONE
        binding.lKeyDecimal.setOnClickListener(null)

        binding.lKeyExtra.visibility = View.INVISIBLE
        binding.lKeyExtra.setOnClickListener(null)
    }

    /**
     * Enabling shows the decimal key and gives it a listener again; disabling makes it INVISIBLE,
     * so it keeps its place, and removes the listener.
     */
    fun setDecimalEnabled(enable: Boolean) {
        if (enable) {
            binding.lKeyDecimal.visibility = View.VISIBLE
            binding.lKeyDecimal.setOnClickListener { onDecimalEnabledClick(it) }
        } else {
            binding.lKeyDecimal.visibility = View.INVISIBLE
            binding.lKeyDecimal.setOnClickListener(null)
        }

    }

    private fun onDecimalEnabledClick(view: View?) {
        listener?.onDecimalEntered(binding.tvKeyDecimal.text.toString())
    }

    private fun setKeyColor(@ColorInt color: Int) {
        binding.tvKey0.setTextColor(color)
        binding.tvKey1.setTextColor(color)
        binding.tvKey2.setTextColor(color)
        binding.tvKey3.setTextColor(color)
        binding.tvKey4.setTextColor(color)
        binding.tvKey5.setTextColor(color)
        binding.tvKey6.setTextColor(color)
        binding.tvKey7.setTextColor(color)
        binding.tvKey8.setTextColor(color)
        binding.tvKey9.setTextColor(color)
        binding.tvKeyDecimal.setTextColor(color)
        // The icons are tinted rather than text-coloured, so backspace and extra match the digit
        // colour.
        binding.ivBackspace.run { setImageTint(color) }
        binding.ivExtra.run { setImageTint(color) }
    }

    private fun onBackspaceClick(view: View) {
        vibrateKey()
        listener?.onBackspace()
    }

    /**
     * With no listener this returns true, so the long press is still consumed.
     */
    private fun onBackspaceLongClick(view: View): Boolean = listener?.onBackspaceLongPress() ?: true

    /**
     * Puts the extra key in place of the decimal key. The decimal key is removed from the layout
     * and its listener cleared, then the extra key is shown, wired to onExtraClicked and given the
     * image.
     */
    fun setKeyExtra(@DrawableRes image: Int) {
        binding.lKeyDecimal.visibility = View.GONE
        binding.lKeyDecimal.setOnClickListener(null)

        binding.lKeyExtra.visibility = View.VISIBLE
        binding.lKeyExtra.setOnClickListener { onExtraClick(it) }

        binding.ivExtra.setImageResource(image)
    }
}
