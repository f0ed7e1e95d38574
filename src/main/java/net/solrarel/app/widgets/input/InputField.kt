/*
 * A compound form field: a LinearLayout that inflates a title, an EditText, an icon and an error
 * label from InputFieldBinding. The constructor's init block reads the XML style attributes into
 * private fields, then initViews inflates the binding and applies those fields, so binding is
 * ready once construction returns. Losing focus or pressing the IME next, done or previous key
 * runs onCheckErrorListener, and every text change is forwarded to onTextChangeListener. The
 * public setters write to the views directly and, for some values, also update the stored field.
 */
package net.solrarel.app.widgets.input

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.databinding.InputFieldBinding
import app.util.ViewVisibility

import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.common.extensions.setAfterTextChangedListener
import net.solrarel.common.extensions.show

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that the framework uses
 * when inflating this view from code or XML.
 */
class InputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by initViews, which init reaches through loadAttributes, so it is set by the end of
     * the constructor.
     */
    lateinit var binding: InputFieldBinding

    /**
     * These fields hold the XML attribute values until initViews applies them. After that, only
     * some setters keep them in sync.
     */
    private var title: String = ""
    private var titleColor: Int = 0
    private var hint: String = ""
    private var hintColor: Int = 0
    private var inputTextColor: Int = 0
    private var inputIcon: Int = 0
    private var inputTextSize: Float = 0f
    /**
     * The -1 is overwritten in loadAttributes by either the styled resource id or a default
     * drawable.
     */
    private var backgroundDrawable: Int = -1
    private var backgroundErrorDrawable: Int = -1
    private var onCheckErrorListener: (() -> Unit)? = null
    /**
     * Called with the text after each edit. A null value reaches it as an empty string.
     */
    var onTextChangeListener: ((String) -> Unit)? = null

    /**
     * The JvmName keeps this method from clashing on the JVM with the generated setter of the
     * public onTextChangeListener property, which has the same signature.
     */
    @JvmName("setOnTextChangeListenerFn")
    fun setOnTextChangeListener(listener: (String) -> Unit) {
        onTextChangeListener = listener
    }

    /**
     * Declared above init so that it is already non-null when initViews attaches it during
     * construction.
     */
    private val onFocusListener: View.OnFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onFocusChanged(v, hasFocus)
    }

    private val onOnEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        onEditorAction(v, actionId, event)
    }

    private var onErrorListener: ((error: String) -> Unit)? = null
    val editText: EditText
        get() = binding.etValue
    val ivIcon: ImageView
        get() = binding.ivIcon

    fun setTitleText(title: String, accessibilityId: String? = null) {
        binding.tvTitle.text = title
        // A null accessibilityId clears any existing content description on the title.
        binding.tvTitle.contentDescription = accessibilityId
    }

    /**
     * Returns a new String copy of the current input each time it is read.
     */
    val text: String
        get() = binding.etValue.text.toString()

    init {
        loadAttributes(attrs, defStyleAttr, 0)
    }

    fun setInputAccessId(accessibilityId: String) {
        binding.etValue.contentDescription = accessibilityId
    }

    fun setError(error: String?) {
        // A null or empty error hides the label. The text is still assigned, so null clears it.
        ViewVisibility.setVisible(binding.tvError, !error.isNullOrEmpty())
        binding.tvError.text = error
    }

    /**
     * The Int overload treats its argument as a string resource id.
     */
    fun setError(error: Int) {
        setError(context.getString(error))
    }

    fun setHint(hint: String){
        binding.etValue.setHint(hint)
    }

    fun setHint(hint: Int){
        setHint(context.getString(hint))
    }

    private fun onFocusChanged(v: View?, hasFocus: Boolean) {
        // Only losing focus triggers the check, so gaining focus does nothing.
        if (!hasFocus) {
            /* check the error */
            onCheckErrorListener?.invoke()
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_PREVIOUS,
            -> {
                /* check the error */
                onCheckErrorListener?.invoke()
            }
        }
        // Returning false leaves the action unconsumed, so the EditText still does its default IME
        // handling after the check.
        return false
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputField,
            defStyleAttr,
            defStyleRes
        ).apply {
            // The numeric indices must follow the attribute order of R.styleable.InputField;
            // reordering that styleable silently swaps these values.
            try {

                title = getString(
                    7
                )
                    .orEmpty()
                titleColor = getColor(
                    8,
                    context.getColorCompat(R.color.primary_text)
                )

                hint = getString(
                    0
                )
                    .orEmpty()
                hintColor = getColor(
                    1,
                    context.getColorCompat(R.color.secondary_text)
                )

                inputTextColor = getColor(
                    5,
                    context.getColorCompat(R.color.primary_text)
                )

                // Read in pixels and later applied with COMPLEX_UNIT_PX, so the size is not scaled
                // a second time.
                inputTextSize = getDimensionPixelSize(
                    6,
                    this@InputField.resources.getDimensionPixelSize(R.dimen.text_size_normal)
                ).toFloat()

                // 0 means no icon was given, and initViews then skips setInputIcon.
                inputIcon = getResourceId(4, 0)

                backgroundDrawable = getResourceId(
                    2,
                    R.drawable.input_field_background
                )

                backgroundErrorDrawable = getResourceId(
                    3,
                    R.drawable.input_field_error
                )

            } finally {
                // Recycling in finally releases the TypedArray even if one of the reads throws.
                recycle()
            }
        }

        // Runs only after every field is read, so the inflated views start with the XML values.
        initViews()
    }

    fun hideTitle() {
        ViewVisibility.setVisible(binding.tvTitle, false)
    }

    /**
     * Each call inflates another copy of the layout into this view and rebinds binding to it.
     */
    fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        binding = InputFieldBinding.inflate(layoutInflater, this, true)

        binding.etValue.onFocusChangeListener = onFocusListener
        binding.etValue.setOnEditorActionListener(onOnEditorActionListener)

        /* background setup */
        binding.etValue.setBackgroundResource(backgroundDrawable)

        // An empty title or hint leaves the text that comes from the inflated layout.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title)
        }

        if (!TextUtils.isEmpty(hint)) {
            setHint(hint)
        }

        if (inputIcon != 0) {
            setInputIcon(inputIcon)
        }

        // The colors and size are always applied, because loadAttributes gives each of them a
        // default.
        binding.tvTitle.setTextColor(titleColor)
        binding.etValue.setTextColor(inputTextColor)
        binding.etValue.setHintTextColor(hintColor)
        binding.etValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize)

        // Registered last, so the setup above does not fire the listener.
        binding.etValue.setAfterTextChangedListener { value ->
            onTextChangeListener?.invoke(value.orEmpty())
        }
    }

    /**
     * Takes a color resource id rather than a color int, and resolves it through ContextCompat.
     */
    fun setHintColor(color: Int) {
        hintColor = ContextCompat.getColor(context, color)
        binding.etValue.setHintTextColor(hintColor)
    }

    fun setInputBackgroundResource(drawable: Int) {
        backgroundDrawable = drawable
        binding.etValue.setBackgroundResource(backgroundDrawable)
    }

    fun setInputClickListener(listener: View.OnClickListener) {
        // The container is shown first so that it can receive the clicks.
        binding.etValueContainer.show()
        binding.etValueContainer.setOnClickListener(listener)
    }

    fun setInputEnabled(enabled: Boolean) {
        binding.etValue.isEnabled = enabled
    }

    fun setInputIcon(icon: Int) {
        binding.ivIcon.setImageResource(icon)
        // Keeps the left padding, zeroes top and bottom, and sets the right padding to
        // padding_triple. With ellipsize END, long text then ends in an ellipsis.
        binding.etValue.setPadding(
            binding.etValue.paddingLeft,
            0,
            resources.getDimensionPixelSize(R.dimen.padding_triple),
            0
        )
        binding.etValue.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The value is in pixels, not sp. For example, passing 42f draws 42 px text on every screen
     * density.
     */
    fun setInputTextSize(sizeInPixel: Float) {
        inputTextSize = sizeInPixel
        binding.etValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize)
    }

    fun setInputType(inputType: Int) {
        binding.etValue.inputType = inputType
    }

    fun setIvIconListener(listener: View.OnClickListener) {
        binding.ivIcon.setOnClickListener(listener)
    }

    fun setText(text: String) {
        binding.etValue.setText(text, TextView.BufferType.EDITABLE)
    }

    fun setTextArea(lines: Int) {
        // The EditText gets new RelativeLayout params: full width, height wrapping its content.
        binding.etValue.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        binding.etValue.setPadding(
            binding.etValue.paddingLeft,
            resources.getDimensionPixelSize(R.dimen.padding),
            binding.etValue.paddingRight,
            resources.getDimensionPixelSize(R.dimen.padding)
        )
        binding.etValue.gravity = Gravity.START
        // Setting lines, minLines and maxLines to the same value fixes the height at that many
        // rows. For example, 4 always shows four rows, and longer text scrolls.
        binding.etValue.setLines(lines)
        binding.etValue.setMinLines(lines)
        binding.etValue.setMaxLines(lines)
        // The MULTI_LINE flag allows line breaks, and CAP_SENTENCES asks the keyboard to
        // capitalise each sentence.
        setInputType(
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        binding.etValue.overScrollMode = View.OVER_SCROLL_ALWAYS
        binding.etValue.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        binding.etValue.isVerticalScrollBarEnabled = true
    }

    /**
     * Unlike setTitleInput, this does not update the stored title field.
     */
    fun setTitle(title: Int) {
        setTitleText(context.getString(title))
    }

    fun setTitleInput(title: String) {
        this.title = title
        setTitleText(title)
    }

    fun setTitleInputColor(color: Int) {
        // Takes a color resource id, resolves it, and stores the result in titleColor.
        titleColor = ContextCompat.getColor(context, color)
        binding.tvTitle.setTextColor(titleColor)
    }
}
