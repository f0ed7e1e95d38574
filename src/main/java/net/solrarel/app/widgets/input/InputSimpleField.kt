/*
 * Wraps a text input, built from an inflated layout with an input box, icon, error label and
 * clickable frame, into one view whose hint and icon come from XML attributes. Construction reads
 * the attributes and then inflates the layout, so binding is set as soon as the constructor
 * returns. Losing focus and the next, done or previous keyboard actions call onCheckErrorListener,
 * which a host can answer with validateField. Touches, focus changes, keyboard actions and text
 * edits are each passed to the matching nullable listener property.
 */
package net.solrarel.app.widgets.input

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import app.databinding.InputSimpleFieldBinding
import app.validation.InputValidator
import net.solrarel.app.R
import net.solrarel.common.extensions.setAfterTextChangedListener
import net.solrarel.common.extensions.show

/**
 * Simple field for text input.
 */
class InputSimpleField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read only by validateField; while null the field counts as invalid and errorText is shown.
     */
    var validator: InputValidator? = null
    var onCheckErrorListener: (() -> Unit)? = null
    var onTextChangeListener: ((String) -> Unit)? = null
    var onKeyboardActionListener: ((Int) -> Unit)? = null

    var onEditClickListener: ((View) -> Unit)? = null
    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
    /**
     * Message validateField shows on failure; if left empty, showError hides the label instead.
     */
    var errorText: String = ""

    private var hint: String = ""
    private var inputIcon: Int = 0

    lateinit var binding: InputSimpleFieldBinding

    private val onFocusListener = OnFocusChangeListener { view: View, hasFocus: Boolean ->
        onFieldFocusChanged(view, hasFocus)
    }

    private val onEditorActionListener =
        TextView.OnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            onEditorAction(view, actionId, event)
        }

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private fun onEditTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            onEditClickListener?.invoke(view)
        }
        // Returning false leaves the touch unconsumed, so the text box still takes focus and
        // places the cursor; acting only on ACTION_UP fires the click once per tap.
        return false
    }

    private fun onFieldFocusChanged(view: View, hasFocus: Boolean) {
        // Losing focus triggers the error check, while the outer listener hears about both gains
        // and losses.
        if (!hasFocus) {
            onCheckErrorListener?.invoke()
        }
        onFocusChangeListener?.invoke(view, hasFocus)
    }

    private fun onEditorAction(
        @Suppress("UNUSED_PARAMETER") view: TextView,
        actionId: Int,
        @Suppress("UNUSED_PARAMETER") event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT
            || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_PREVIOUS
        ) {
            onCheckErrorListener?.invoke()
        }
        onKeyboardActionListener?.invoke(actionId)
        // False leaves the action unconsumed, so the default handling, such as moving focus on
        // next, still happens.
        return false
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.InputSimpleField, defStyleAttr, defStyleRes)
        try {
            // A missing hint becomes empty and a missing icon becomes 0, and setUpView skips each
            // in that case.
            hint = typedArray.getString(0).orEmpty()
            inputIcon = typedArray.getResourceId(1, 0)
        } finally {
            // Done in finally so the pooled TypedArray is returned even if reading throws.
            typedArray.recycle()
        }
        // Runs only after the attributes are read, so setUpView can apply hint and inputIcon to
        // the freshly inflated layout.
        setUpView()
    }

    private fun setInputIcon(icon: Int) {
        binding.ivIcon.setImageResource(icon)
        binding.etInputField.ellipsize = TextUtils.TruncateAt.END
    }

    fun setUpView() {
        binding = InputSimpleFieldBinding.inflate(LayoutInflater.from(context), this, true)
        binding.etInputField.onFocusChangeListener = onFocusListener
        binding.etInputField.setOnTouchListener(::onEditTouch)
        binding.etInputField.setOnEditorActionListener(onEditorActionListener)
        if (hint.isNotEmpty()) {
            setHint(hint)
        }
        if (inputIcon != 0) {
            setInputIcon(inputIcon)
        }
        // A null text from the callback is passed on as an empty string.
        binding.etInputField.setAfterTextChangedListener { onTextChangeListener?.invoke(it.orEmpty()) }
    }

    fun getText(): String {
        return binding.etInputField.text.toString()
    }

    fun showError(error: String?, accessId: String? = null) {
        if (!error.isNullOrEmpty()) {
            binding.tvError.visibility = VISIBLE
            binding.tvError.text = error
            binding.tvError.contentDescription = accessId
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when an error appears; the old text stays but is hidden.
            binding.tvError.visibility = INVISIBLE
            binding.tvError.contentDescription = null
        }
    }

    fun setUpPasswordField() {
        binding.etInputField.transformationMethod = PasswordTransformationMethod()
        binding.lInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        // One empty state set matches every view state, so the end icon is always tinted with
        // secondary_text.
        val colorStateList: ColorStateList = ColorStateList(
            arrayOf(
                intArrayOf()
            ),
            intArrayOf(
                context.getColor(R.color.secondary_text)
            )
        )
        binding.lInputLayout.setEndIconTintList(colorStateList)
        // The text class with the password variation keeps a text keyboard, and the no-suggestions
        // flag asks it not to offer suggestions.
        binding.etInputField.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                InputType.TYPE_CLASS_TEXT
    }

    fun validateField(accessId: String?) {
        // Example: with validator null and errorText "Required", the label shows "Required"; a
        // validator reporting valid clears it through showError with an empty string.
        if (validator != null && validator!!.isValid) {
            showError("")
        } else {
            showError(errorText, accessId)
        }
    }

    fun setError(error: Int) {
        // No access id is passed, so when the message is shown its content description becomes
        // null.
        showError(context.getString(error))
    }

    fun setFrameClickListener(listener: OnClickListener) {
        binding.lFrame.show()
        binding.lFrame.setOnClickListener(listener)
    }

    fun setHint(hint: String) {
        binding.lInputLayout.hint = hint
    }

    fun setInputType(inputType: Int) {
        binding.etInputField.inputType = inputType
    }

    fun setIvIconListener(listener: OnClickListener) {
        binding.ivIcon.setOnClickListener(listener)
    }

    fun setText(text: String) {
        binding.etInputField.setText(text, TextView.BufferType.EDITABLE)
    }
}
