/*
 * Implements an amount entry widget: an editable field with a mirrored display text, a currency
 * code label, a title, an info text and plus/minus buttons that step the value once on tap or
 * repeatedly on long press. Button steps, rounding on focus loss or IME actions, and programmatic
 * setters all assign the observable _amount, which formats the value through CurrencyFormatter and
 * writes it into both text views. Typed text is parsed into _amount without rewriting the field.
 * The flags shouldNotify, changeAmountText and notifyTextChange each suppress one side of that
 * loop for a single update and are then set back. configureLimits sets the step, scale, upper
 * bound and currency code, and has to run before the buttons are used.
 */
package net.solrarel.app.widgets.layout.input.amount

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.databinding.InputAmountBinding
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.properties.Delegates
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.common.extensions.setAfterTextChangedListener
import net.solrarel.data.extensions.roundDownToScale
import app.util.CurrencyFormatter
import app.util.ViewVisibility
import app.validation.ValidationError

class InputAmount @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var binding: InputAmountBinding
    /**
     * Assigned from the styleable in readAttributes; selects the normal or error drawable for
     * bgInput.
     */
    private lateinit var backgroundType: BackgroundType
    private lateinit var title: String
    private lateinit var hint: String
    /**
     * defaultIncrement and defaultAmount are lateinit and assigned only in configureLimits;
     * defaultIncrement is one unit of the last decimal place.
     */
    private lateinit var defaultIncrement: BigDecimal
    private lateinit var defaultAmount: BigDecimal
    /**
     * Current button step; it grows tenfold during auto-repeat and falls back to defaultIncrement
     * when repeating stops or would overshoot maxAmount. It starts at zero, so the buttons change
     * nothing before configureLimits runs.
     */
    private var increment = BigDecimal.ZERO
    var onFocusChangeListener: ((Boolean) -> Unit)? = null
    var onInfoTextListener: ((View) -> Unit)? = null
    private var operationListener: OperationListener? = null
    /**
     * True between a long press and the matching touch release or cancel; RepeatRunnable keeps
     * rescheduling itself while it holds.
     */
    private var autoIncrement = false
    /**
     * Counts repeated operations since the last acceleration or reset.
     */
    private var iterations = 0
    /**
     * Cleared by the typing path so that the next _amount change notifies but leaves the user's
     * text untouched; the observer sets it back to true.
     */
    private var changeAmountText = true
    /**
     * Upper bound for the plus button; with the default of zero, plus cannot raise the amount
     * above zero.
     */
    var maxAmount: BigDecimal = BigDecimal.ZERO
    private var code: String? = null
    var enableDirectlyUpdatingInputField = true
    /**
     * Cleared for one update to skip onAmountChangeListener; the observer sets it back after every
     * change.
     */
    private var shouldNotify = true
    private var enableTrailingZeroes = true
    /**
     * Cleared just before the widget writes etAmount itself, so the text watcher does not parse
     * that text back into the amount; the watcher sets it back.
     */
    private var notifyTextChange = true
    var onAmountChangeListener: ((BigDecimal) -> Unit)? = null
    private val sizeHandler = Handler(Looper.getMainLooper())

    // Keeps the editable field and the meta text at the auto-sized amount text size
    private val sizeRunnable = Runnable {
        binding.etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvAmount.textSize)
        binding.tvMeta.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.tvAmount.textSize)
    }
    var decimals: Int = 0
        private set

    /**
     * The observer runs on every assignment, even when the new value equals the old one; it
     * notifies the listener before writing the formatted text into tvAmount and etAmount.
     */
    private var _amount: BigDecimal by Delegates.observable(BigDecimal.ZERO) { _, _, new ->
        if (changeAmountText) {
            val fAmount = CurrencyFormatter.formatCurrency(
                new,
                code,
                decimals,
                false,
                false,
                false,
                enableTrailingZeroes
            )
            if (shouldNotify) {
                onAmountChangeListener?.invoke(new)
            }
            shouldNotify = true
            setAmountText(fAmount)
        } else {
            if (shouldNotify) {
                onAmountChangeListener?.invoke(new)
            }
            shouldNotify = true
            changeAmountText = true
        }
    }

    var amount: BigDecimal
        get() = _amount.roundDownToScale(decimals)
        set(value) {
            _amount = value
        }

    /**
     * BigDecimal(String) throws NumberFormatException on input that is not a valid number; the
     * listener is skipped for this one update only.
     */
    fun setAmountWithoutNotifying(amount: String) {
        shouldNotify = false
        this.amount = BigDecimal(amount)
    }

    fun setAmountWithoutNotifying(amount: BigDecimal) {
        shouldNotify = false
        this.amount = amount
    }

    /**
     * Drives the auto-repeat loop; RepeatRunnable posts itself here and clears every pending
     * callback when it stops.
     */
    private var amountHandler = Handler(Looper.getMainLooper())

    /**
     * The listeners declared below are initialized after this block, in declaration order; they
     * are attached later in onFinishInflate and onAttachedToWindow.
     */
    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private val onInputAmountFocusListener = OnFocusChangeListener { v, hasFocus ->
        onFocusChangeListener?.invoke(hasFocus)

        // Leaving the field makes roundAmount rewrite the typed text in formatted form.
        if (!hasFocus) {
            roundAmount()
        }
    }

    private val onOnEditorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_PREVIOUS,
                -> {
                    roundAmount()
                }
            }
            // Returning false leaves the IME action unconsumed, so default handling such as moving
            // focus still happens.
            false
        }

    /**
     * Returning true consumes the long press, so no click follows on release; the repeat loop
     * starts on the next main-thread message.
     */
    private var onPlusLongPressListener = OnLongClickListener {
        autoIncrement = true
        amountHandler.post(RepeatRunnable(OperationType.PLUS))
        true
    }

    private var onMinusLongPressListener = OnLongClickListener {
        autoIncrement = true
        amountHandler.post(RepeatRunnable(OperationType.MINUS))
        true
    }

    @SuppressLint("ClickableViewAccessibility")
    private var onPlusTouchListener = OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (autoIncrement) {
                autoIncrement = false
            }
        }
        false
    }

    @SuppressLint("ClickableViewAccessibility")
    private var onMinusTouchListener = OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (autoIncrement) {
                autoIncrement = false
            }
        }
        false
    }

    private fun applyOperation(operation: OperationType) {
        when (operation) {
            OperationType.PLUS -> this.incrementAmount()
            OperationType.MINUS -> this.decrementAmount()
        }
    }

    private fun roundAmount() {
        // Reassigning the rounded value makes the observer reformat the field text and notify the
        // listener.
        amount = amount.roundDownToScale(decimals)
    }

    // Speeds up the step tenfold after every 50 repeated operations
    private fun accelerateIncrement(iterations: Int) {
        // iterations is checked before the step is applied, so the step grows on the 52nd run,
        // after 51 operations; with two decimals, 0.01 becomes 0.10, then 1.00 after 51 more.
        if (iterations > 50) {
            increment = increment.multiply(BigDecimal(10))
            this.iterations = 0
        }
    }

    private fun incrementAmount() {
        val incrementedAmount = this.amount.add(increment)
        // While repeating, an accelerated step that would pass maxAmount drops back to
        // defaultIncrement so the value can still creep toward the bound. Example: max 10.00,
        // amount 9.50 and step 1.00 give 10.50, so the step becomes 0.01 and the amount becomes
        // 9.51.
        if (incrementedAmount > maxAmount && autoIncrement) {
            increment = defaultIncrement
        }
        val newAmount = amount + increment
        // A step that would exceed maxAmount is dropped, and the amount stays as it was.
        if (newAmount <= maxAmount) {
            amount = newAmount.roundDownToScale(decimals)
        }
    }


    inner class RepeatRunnable(private val type: OperationType) : Runnable {
        /**
         * Accelerates first, then applies one step and reschedules after 1 ms; once autoIncrement
         * is false, the next run restores the default step and iteration count and stops the loop.
         */
        override fun run() {
            accelerateIncrement(iterations)
            if (autoIncrement) {
                applyOperation(type)
                amountHandler.postDelayed(this, 1)
                iterations++
            } else {
                increment = defaultIncrement
                iterations = 0
                amountHandler.removeCallbacksAndMessages(null)
            }
        }
    }

    private fun decrementAmount() {
        val new = amount - increment
        // Clamped at zero: amount 0.03 with step 0.10 would give -0.07, so it becomes 0.
        val newAmount = if (BigDecimal.ZERO <= new) {
            new
        } else {
            BigDecimal.ZERO
        }
        amount = newAmount.roundDownToScale(decimals)
    }

    private fun setBackgroundErrorType(backgroundType: BackgroundType) {
        when (backgroundType) {
            BackgroundType.FULL -> binding.bgInput.setBackgroundResource(R.drawable.input_field_error)
            BackgroundType.HALF_SQUARED -> binding.bgInput.setBackgroundResource(R.drawable.input_field_error_half_squared)
        }
    }

    private fun setBackgroundType(backgroundType: BackgroundType) {
        when (backgroundType) {
            BackgroundType.FULL -> binding.bgInput.setBackgroundResource(R.drawable.input_field_background)
            BackgroundType.HALF_SQUARED -> binding.bgInput.setBackgroundResource(R.drawable.input_field_background_half_squared)
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val isSmall = context
            .theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.InputAmount,
                defStyleAttr,
                defStyleRes,
            ).run {
                // Indices: 3 title, 0 hint, 1 background type, 2 small size
                try {
                    title = getString(3).orEmpty()
                    hint = getString(0).orEmpty()
                    backgroundType =
                        BackgroundType.values()[getInt(1, 0)]
                    getBoolean(2, false)
                } finally {
                    // recycle runs even if reading an attribute throws.
                    recycle()
                }
            }

        inflateBinding(isSmall)
    }

    private fun setMeta(meta: String) {
        binding.tvMeta.text = meta
    }

    private fun setMetaColor(color: Int) {
        binding.tvMeta.setTextColor(context.getColorCompat(color))
        binding.etAmount.setTextColor(context.getColorCompat(color))
    }

    fun configureLimits(maxAmount: BigDecimal, decimals: Int, code: String) {
        // Kotlin == uses BigDecimal.equals, which also compares scale, so only a zero with scale 0
        // is replaced. The replacement has scale decimals, e.g. 0.00 for two decimals.
        if (amount == BigDecimal.ZERO) {
            amount = BigDecimal.ZERO.scaleByPowerOfTen(-decimals)
        }
        defaultAmount = BigDecimal.ZERO.scaleByPowerOfTen(-decimals)
        // decimals 2 gives 0.01, and decimals 0 gives 1.
        defaultIncrement = BigDecimal.ONE.scaleByPowerOfTen(-decimals)
        increment = defaultIncrement

        this.decimals = decimals
        this.maxAmount = maxAmount
        this.code = code

        // An amount already above the new bound is clamped down to it, which also notifies the
        // listener.
        if (this.amount > maxAmount) {
            this.amount = maxAmount
        }

        setMeta(code)

        // The hint shows a formatted zero at the configured scale and replaces any hint read from
        // attributes.
        val formattedHint = CurrencyFormatter.formatCurrency(
            defaultAmount,
            code,
            decimals,
            false,
        )
        setHint(formattedHint)
    }

    fun setErrorState(error: ValidationError?) {
        if (error != null) {
            // Both branches use the background type read from attributes.
            setBackgroundErrorType(backgroundType)
        } else {
            setBackgroundType(backgroundType)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The focus listener is attached only while the view is in a window, so rounding on focus
        // loss happens only then.
        binding.etAmount.onFocusChangeListener = onInputAmountFocusListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.etAmount.onFocusChangeListener = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This wiring runs once the view has been inflated from XML.
        binding.ivMinus.setOnClickListener { applyOperation(OperationType.MINUS) }
        binding.ivMinus.setOnLongClickListener(onMinusLongPressListener)
        binding.ivMinus.setOnTouchListener(onMinusTouchListener)
        binding.ivPlus.setOnClickListener { applyOperation(OperationType.PLUS) }
        binding.ivPlus.setOnLongClickListener(onPlusLongPressListener)
        binding.ivPlus.setOnTouchListener(onPlusTouchListener)
        binding.etAmount.setOnEditorActionListener(onOnEditorActionListener)
        binding.etAmount.setAfterTextChangedListener {
            // An empty field shows the code label and field in the secondary color; any text shows
            // them in the primary color.
            setMetaColor(if (it.isNullOrEmpty()) R.color.secondary_text else R.color.primary_text)
            if (notifyTextChange) {
                // Keeps the observer from rewriting etAmount while the user types.
                changeAmountText = false
                val result = try {
                    // Parsed with the default locale to match the separator allowed by the key
                    // listener. The value is parsed as BigDecimal before rounding down.
                    val number = NumberFormat.getNumberInstance(Locale.getDefault())
                        .apply { (this as? DecimalFormat)?.isParseBigDecimal = true }
                        .parse(it)?.toString() ?: "0"
                    // Typed text is mirrored into tvAmount so the text-size debounce runs.
                    binding.tvAmount.text = it
                    BigDecimal(number).roundDownToScale(decimals)
                } catch (e: Exception) {
                    timber.log.Timber.Forest.e(e)
                    BigDecimal.ZERO
                }
                this.amount = result
            }
            // Restores parsing after a programmatic write that skipped it.
            notifyTextChange = true
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        ViewVisibility.setVisibleIfNotEmpty(binding.tvTitle, title)
        setBackgroundType(backgroundType)

        // Uses the default format locale, matching the parser above; where the separator is a
        // comma, typing "1,5" yields 1.5.
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator
        binding.etAmount.keyListener = DigitsKeyListener.getInstance("0123456789$separator")
        binding.tvAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each change cancels the pending copy, so a burst such as auto-repeat resizes
                // only once, 100 ms after the last change.
                sizeHandler.removeCallbacks(sizeRunnable)
                sizeHandler.postDelayed(sizeRunnable, 100)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not needed
            }
        })
        // The attribute hint applied here is later replaced by configureLimits with the formatted
        // zero.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint)
        }
    }

    fun applySmallSize() {
        binding.ivMinus.flagHeight(R.dimen.layout_input_field_height_small)
        binding.tvAmount.flagHeight(R.dimen.layout_input_field_height_small)
        binding.etAmount.flagHeight(R.dimen.layout_input_field_height_small)
        binding.tvMeta.flagHeight(R.dimen.layout_input_field_height_small)
        binding.ivPlus.flagHeight(R.dimen.layout_input_field_height_small)
        // Uniform auto-size between the mini and normal sizes in 1 px steps; unit 0 is
        // TypedValue.COMPLEX_UNIT_PX.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.tvAmount,
            resources.getDimensionPixelSize(R.dimen.text_size_mini),
            resources.getDimensionPixelSize(R.dimen.text_size_normal),
            1,
            0
        )
        binding.etAmount.setTextAppearance(R.style.Text_Input_Text)
        binding.tvMeta.setTextAppearance(R.style.Text_Input_Text)
    }

    private fun View.flagHeight(dimenRes: Int) {
        val layoutParams = layoutParams
        layoutParams.height = this@InputAmount.resources.getDimensionPixelSize(dimenRes)
        // Assigning layoutParams back requests a new layout with the changed height.
        this.layoutParams = layoutParams
    }

    fun hideButtons() {
        ViewVisibility.setInvisible(binding.ivMinus, false)
        ViewVisibility.setInvisible(binding.ivPlus, false)
    }

    fun setEnableTrailingZeroes(enable: Boolean) {
        this.enableTrailingZeroes = enable
    }

    fun setHint(hint: String) {
        binding.etAmount.hint = hint
    }

    fun setInfoText(text: String?) {
        binding.tvInfo.text = text
    }

    fun setInputAccessibilityId(accessibilityId: String) {
        binding.etAmount.contentDescription = accessibilityId
    }

    fun setInfoWithAccessibility(text: String?, accessibilityId: String?) {
        binding.tvInfo.text = text
        binding.tvInfo.contentDescription = accessibilityId
    }

    fun setInputEnabled(enable: Boolean) {
        // Disabled buttons are tinted with the secondary text color; enabling clears the tint.
        val deactivatedColor = ContextCompat.getColor(context, R.color.secondary_text)

        binding.etAmount.isEnabled = enable
        binding.ivMinus.isEnabled = enable
        binding.ivPlus.isEnabled = enable

        if (enable) {
            binding.ivMinus.clearColorFilter()
            binding.ivPlus.clearColorFilter()
        } else {
            binding.ivMinus.setColorFilter(deactivatedColor)
            binding.ivPlus.setColorFilter(deactivatedColor)
        }
    }

    fun inflateBinding(isSmall: Boolean) {
        // attachToParent is true, so the inflated views become children of this LinearLayout.
        binding = InputAmountBinding.inflate(LayoutInflater.from(context), this, true)
        if (isSmall) applySmallSize()
    }

    fun setInfoTextListener(listener: ((View) -> Unit)?) {
        onInfoTextListener = listener
        // The click reads onInfoTextListener at the moment it fires, so later assignments to that
        // property take effect without calling this again.
        binding.tvInfo.setOnClickListener { view ->
            onInfoTextListener?.invoke(view)
        }
    }

    fun setTitle(title: Int) {
        setTitle(context.getString(title))
    }

    fun setTitle(title: String) {
        ViewVisibility.setVisibleIfNotEmpty(binding.tvTitle, title)
        binding.tvTitle.text = title
    }

    fun reset() {
        // Both flags are cleared, so zeroing neither notifies the listener nor is parsed back. The
        // formatted zero written by the observer is then replaced with an empty field, which
        // leaves the hint visible.
        notifyTextChange = false
        shouldNotify = false
        amount = BigDecimal.ZERO
        setAmountText("")
    }

    private fun setAmountText(amount: String) {
        binding.tvAmount.text = amount
        // Set just before setText because setText fires afterTextChanged synchronously, and the
        // watcher must skip parsing.
        notifyTextChange = false
        binding.etAmount.setText(amount)
    }

    fun setOperationListener(operationListener: OperationListener) {
    }

    fun setPlusAccessibilityId(accessibilityId: String) {
        binding.ivPlus.contentDescription = accessibilityId
    }

    fun setMinusAccessibilityId(accessibilityId: String) {
        binding.ivMinus.contentDescription = accessibilityId
    }

    fun setMaxDecimalInput(maxDecimals: Int) {
        val separator = DecimalFormatSymbols.getInstance().decimalSeparator
        // Replaces every existing input filter on etAmount with this single one.
        binding.etAmount.filters = arrayOf<InputFilter>(
            DecimalInputFilter(
                maxDecimals,
                separator
            )
        )
    }

    interface OperationListener

    /**
     * readAttributes maps the attribute integer to these constants by ordinal, so their order
     * matters.
     */
    enum class BackgroundType {
        FULL,
        HALF_SQUARED
    }

    enum class OperationType {
        PLUS,
        MINUS
    }
}
