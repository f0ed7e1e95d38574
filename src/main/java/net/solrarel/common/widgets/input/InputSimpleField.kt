/*
 * Wraps a text field and its input layout into one composite view, inflated from a layout
 * resource. The view reports text changes, shows or hides an error label, and can be switched into
 * password mode. Construction reads the hint attribute, inflates the children, and wires focus,
 * editor-action and text-change handling before any caller can use it. Callers read and write the
 * text through the text property. They drive the error label directly with setError, or through
 * validate, which checks the assigned validator and shows errorText on failure.
 */
package net.solrarel.common.widgets.input

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import net.solrarel.common.extensions.onTextChanged
import net.solrarel.common.widgets.validation.Validator

class InputSimpleField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ErrorDisplayable {
    var validator: Validator<String>? = null
    var onTextChangeListener: ((String) -> Unit)? = null
    var onCheckErrorListener: (() -> Unit)? = null
    var onKeyboardActionListener: ((Int) -> Unit)? = null
    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null

    private var hint: String = ""
    var errorText: String = ""

    /**
     * Property initializers run in declaration order before the init block, so both handlers
     * already exist when setupViews attaches them.
     */
    private val focusChangeListener = FocusChangeHandler(this)
    private val editorActionListener = EditorActionHandler(this)

    init {
        initAttributes(attrs, defStyleAttr, 0)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            net.solrarel.common.ResStyleables.InputSimpleField,
            defStyleAttr,
            defStyleRes
        ).apply {
            // The typed array is recycled in finally, so it is released even if reading the hint
            // throws; a missing attribute gives an empty hint.
            try {
                hint = getString(net.solrarel.common.ResStyleables.InputSimpleField_hint) ?: ""
            } finally {
                recycle()
            }
        }
        setupViews()
    }

    private fun setHint(hint: String) {
        findViewById<TextInputLayout>(net.solrarel.common.ViewIds.lInputLayout).hint = hint
    }

    override fun showError(error: String) {
        setError(error)
    }

    fun setupViews() {
        View.inflate(context, net.solrarel.common.LayoutIds.layout_input_simple_field, this)
        findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).onFocusChangeListener =
            focusChangeListener
        findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).setOnEditorActionListener(
            editorActionListener
        )
        // An empty hint is skipped, which leaves any hint declared by the inflated layout in
        // place.
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint)
        }
        // The listener property is read on every change, so a listener assigned after construction
        // still receives updates.
        findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).onTextChanged {
            onTextChangeListener?.invoke(it)
        }
    }

    fun setupPasswordField() {
        findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).transformationMethod =
            PasswordTransformationMethod()
        findViewById<TextInputLayout>(net.solrarel.common.ViewIds.lInputLayout).endIconMode =
            TextInputLayout.END_ICON_PASSWORD_TOGGLE
        findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    fun validate() {
        // When no validator is set, this comparison is false, so errorText is shown.
        if (validator?.isValid() == true) {
            setError("")
        } else {
            setError(errorText)
        }
    }

    fun setError(@StringRes error: Int) {
        setError(context.getString(error))
    }

    fun setInputType(inputType: Int) {
        findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).inputType = inputType
    }

    /**
     * Reads and writes go straight to the inner EditText; this view keeps no copy of the text.
     */
    var text: String
        get() = findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).text.toString()
        set(value) = findViewById<EditText>(net.solrarel.common.ViewIds.etInputField).setText(
            value,
            TextView.BufferType.EDITABLE
        )

    fun setError(error: String) {
        // An empty message hides the label as INVISIBLE rather than GONE, so it keeps its space
        // and the layout does not shift.
        if (error.isEmpty()) {
            findViewById<TextView>(net.solrarel.common.ViewIds.tvError).visibility = INVISIBLE
        } else {
            findViewById<TextView>(net.solrarel.common.ViewIds.tvError).run {
                visibility = VISIBLE
                // Inside run the receiver is the TextView, so this sets the label's text, not this
                // view's text property.
                text = error
            }
        }
    }
}
