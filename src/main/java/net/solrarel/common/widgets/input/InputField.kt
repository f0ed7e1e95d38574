/*
 * Builds a labeled text input with a title, an EditText, an optional icon and an error line,
 * inflated from layout_input_field and styled from XML attributes. Construction reads the
 * attributes and then calls initView, which wires the focus and editor-action handlers. initView
 * also forwards every text change to onTextChangeListener and, while validate is true, to
 * validateInput. Validation swaps the EditText background between the normal and error drawables
 * and shows the validator's first error message, and showValidationResult does the same from a
 * message supplied by the caller. Setters change the live views, and several also update the
 * stored fields that initView reads.
 */
package net.solrarel.common.widgets.input

import android.content.Context
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.layout_input_field.view.*
import net.solrarel.app.R.color as ColorIds
import net.solrarel.app.R.dimen as DimenIds
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.styleable as ResStyleables
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.getColorRes
import net.solrarel.common.extensions.onTextChange
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.widgets.validation.Validator

@Suppress("SameParameterValue")
class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ErrorDisplayable {

    /**
     * Resolved ARGB values rather than resource ids, and setTitleInputColor and setHintColor
     * convert ids into them.
     */
    @ColorInt
    private var titleColor = 0

    @ColorInt
    private var hintColor = 0

    @ColorInt
    private var inputTextColor = 0

    /**
     * Kept in pixels and applied with COMPLEX_UNIT_PX in both places, so it is not scaled again as
     * sp.
     */
    private var inputTextSize = 0f

    /**
     * Drawable id of the icon, where 0 means no icon and setInputIcon is skipped.
     */
    private var inputIcon = 0

    var onTextChangeListener: ((String) -> Unit)? = null
    private var actionCallback: (() -> Unit)? = null

    /**
     * Receives true when validation fails and false when it passes.
     */
    private var validationListener: ((Boolean) -> Unit)? = null
    var validator: Validator<String>? = null

    private var title = ""
    private var hint = ""

    /**
     * These hold -1 only until readAttributes replaces them with the attribute value or the
     * default drawable.
     */
    private var inputBackground = -1
    private var inputBackgroundError = -1

    private val focusChangeListener = FocusChangeHandler(this)
    private val editorActionListener = EditorActionHandler(this)

    /**
     * Turning this off stops the validation run on each text change, but explicit validateInput
     * calls still work.
     */
    var validate = true

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val a = context.theme.obtainStyledAttributes(attrs, ResStyleables.InputField, defStyle, defStyleRes)

        try {
            // Missing strings become empty, which initView takes as a signal to leave the layout's
            // own text alone.
            title = a.getString(ResStyleables.InputField_titleInput) ?: ""
            titleColor = a.getColor(ResStyleables.InputField_titleInputColor, getColorRes(context, ColorIds.primary_text_color))
            hint = a.getString(ResStyleables.InputField_hint) ?: ""
            hintColor = a.getColor(ResStyleables.InputField_hintColor, getColorRes(context, ColorIds.secondary_text_color))
            inputTextColor = a.getColor(ResStyleables.InputField_inputTextColor, getColorRes(context, ColorIds.primary_text_color))
            inputTextSize = a.getDimensionPixelSize(
                ResStyleables.InputField_inputTextSize,
                resources.getDimensionPixelSize(DimenIds.text_size_normal)
            ).toFloat()
            inputIcon = a.getResourceId(ResStyleables.InputField_inputIcon, 0)
            inputBackground = a.getResourceId(ResStyleables.InputField_inputBackground, DrawableIds.input_field_background)
            inputBackgroundError = a.getResourceId(ResStyleables.InputField_inputBackgroundError, DrawableIds.input_field_negative)
        } finally {
            a.recycle()
        }

        // initView must follow the reads, because it applies these fields to the newly inflated
        // views.
        initView()
    }

    private fun setInputIcon(@DrawableRes icon: Int) {
        // Keeps the left padding, zeroes the vertical padding and sets the right padding to
        // padding_triple, then truncates long text at the end.
        ivIcon.setImageResource(icon)

        val paddingLeft = etValue.paddingLeft
        val paddingRight = resources.getDimensionPixelSize(DimenIds.padding_triple)

        etValue.setPadding(paddingLeft, 0, paddingRight, 0)
        etValue.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Meets the ErrorDisplayable contract by showing the message without changing the background.
     */
    override fun displayError(error: String) {
        setError(error)
    }

    fun initView() {
        // Inflating into this must come first, because every view reference below depends on it.
        View.inflate(context, LayoutIds.layout_input_field, this)

        etValue.onFocusChangeListener = focusChangeListener
        etValue.setOnEditorActionListener(editorActionListener)

        etValue.setBackgroundResource(inputBackground)

        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }

        if (!TextUtils.isEmpty(hint)) {
            setHint(hint)
        }

        if (inputIcon != 0) {
            setInputIcon(inputIcon)
        }

        tvTitle.setTextColor(titleColor)
        etValue.setTextColor(inputTextColor)
        etValue.setHintTextColor(hintColor)

        etValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize)

        // For each change, the external listener runs before validation.
        etValue.onTextChange {
            onTextChangeListener?.invoke(it)
            if (validate) validateInput()
        }
    }

    fun setPasswordMode() {
        // Masks the characters and asks for a password keyboard without suggestions, and a later
        // setInputType or setTextArea replaces these flags.
        etValue.transformationMethod = PasswordTransformationMethod()
        etValue.inputType =
            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    }

    fun showValidationResult(error: InputFieldMessage?) {
        // A null error means valid, which restores the normal background and hides the error line,
        // and validationListener is not called here.
        if (error == null) {
            etValue.setBackgroundResource(inputBackground)
            setError("")
        } else {
            etValue.setBackgroundResource(inputBackgroundError)
            setError(error.message)
        }
    }

    val editText: EditText
        get() = etValue

    /**
     * As a member, this takes precedence over any extension with the same name from the synthetic
     * import, so each access runs findViewById.
     */
    val ivIcon: ImageView
        get() = findViewById(ViewIds.ivIcon)

    fun getText(): String {
        return etValue.text.toString()
    }

    fun validateInput(): Boolean {
        // A missing validator counts as valid. On failure the message comes from the first
        // reported error, or is empty when that is null. The listener flag is always the inverse
        // of the returned value.
        val result = validator?.isValid(getText()) ?: true

        if (result) {
            etValue.setBackgroundResource(inputBackground)
            setError("")
            validationListener?.invoke(false)
        } else {
            etValue.setBackgroundResource(this.inputBackgroundError)
            val error = validator?.getErrors()?.get(0)?.message ?: ""
            setError(error)
            validationListener?.invoke(true)
        }

        return result
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setError(error: String?) {
        // A null or empty message hides tvError, so setError("") after a passing check removes the
        // line.
        ViewHelpers.setVisible(tvError, !error.isNullOrEmpty())
        tvError.text = error
    }

    fun setError(@StringRes error: Int) {
        setError(context.getString(error))
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setTitleInput(title: String) {
        // Unlike setTitle, this also stores the title field.
        this.title = title
        setTitle(title)
    }

    fun setTitleInputColor(color: Int) {
        // Takes a color resource id and resolves it before applying it, as setHintColor does too.
        this.titleColor = ContextCompat.getColor(context, color)
        tvTitle.setTextColor(this.titleColor)
    }

    fun setInputTextSize(sizeInPixel: Float) {
        this.inputTextSize = sizeInPixel
        etValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize)
    }

    fun setText(text: String) {
        etValue.setText(text, TextView.BufferType.EDITABLE)
    }

    fun setHint(@StringRes hint: Int) {
        setHint(context.getString(hint))
    }

    fun setHint(hint: String) {
        etValue.hint = hint
    }

    fun setHintColor(color: Int) {
        this.hintColor = ContextCompat.getColor(context, color)
        etValue.setHintTextColor(this.hintColor)
    }

    fun setInputType(type: Int) {
        etValue.inputType = type
    }

    fun setInputBackgroundResource(@DrawableRes res: Int) {
        // Stores the new normal background, so later validation restores this one instead of the
        // attribute default.
        inputBackground = res
        etValue.setBackgroundResource(inputBackground)
    }

    fun setInputEnabled(isEnabled: Boolean) {
        etValue.isEnabled = isEnabled
    }

    fun setTextArea(lines: Int) {
        // The new RelativeLayout params replace any width, height and rules the layout gave, with
        // full width and wrapped height.
        etValue.layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val paddingLeft = etValue.paddingLeft
        val paddingRight = etValue.paddingRight
        val paddingVertical = resources.getDimensionPixelSize(DimenIds.padding)

        etValue.setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical)
        etValue.gravity = Gravity.START

        // Equal line, min and max counts pin the height to exactly that many rows, and inner
        // scrollbars handle any overflow.
        etValue.setLines(lines)
        etValue.minLines = lines
        etValue.maxLines = lines

        // This replaces the input type wholesale, so any password flags set earlier are dropped.
        setInputType(
            EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE
        )
        etValue.overScrollMode = OVER_SCROLL_ALWAYS
        etValue.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        etValue.isVerticalScrollBarEnabled = true
    }
}
