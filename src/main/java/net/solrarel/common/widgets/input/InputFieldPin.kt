/*
 * A six-position PIN entry row with a title and an error line, built from styled attributes when
 * it is constructed. Typing a character in one item moves focus to the next one, and releasing
 * delete moves focus back. Pasting exactly six characters into any item spreads them across all
 * six. Every text change reports the joined PIN to pinTextChangeListener. Errors are stored per
 * type, and the first one left is shown. Callers can also fill the row directly with typeText and
 * deleteCurrentDigit after calling disableSoftInput.
 */
package net.solrarel.common.widgets.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import kotlinx.android.synthetic.main.layout_input_field_pin.view.*
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import app.util.KeyboardHelper
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.widgets.watchers.TextChangeWatcher

class InputFieldPin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ErrorDisplayable {

    var pinTextChangeListener: PinTextChangeListener? = null

    private var title: String? = ""
    private var titleColor: Int = 0

    /**
     * Keyed by InputFieldErrorType.value, so a second error of the same type replaces the first;
     * mutableMapOf keeps insertion order, which decides which error the error property returns.
     */
    private var errors: MutableMap<Int, InputFieldMessage> = mutableMapOf()
    /**
     * -1 means the attribute was not given, and the item's background is then left unchanged.
     */
    private var background: Int = -1
    private var backgroundFocus: Int = -1

    /**
     * Returning true consumes every touch, so a tap never reaches the EditText's own touch
     * handling; disableSoftInput installs it on each item.
     */
    private val touchListener = View.OnTouchListener { _, _ -> true }

    /**
     * Rebuilt from the current children on each read; every child of lPinItems must be an
     * InputFieldPinItem or the cast throws.
     */
    private val pinItems: List<InputFieldPinItem>
        get() {
            val parent = lPinItems
            val list = mutableListOf<InputFieldPinItem>()
            repeat(parent.childCount) { index ->
                list.add(parent.getChildAt(index) as InputFieldPinItem)
            }
            return list
        }

    /**
     * Any other length, or null, is ignored. Each setText fires that item's watcher, so the PIN is
     * reported once per character and focus steps forward.
     */
    private val onPasteListener: (String?) -> Unit = {
        if (it != null && it.length == 6) {
            pinItems.forEachIndexed { index, editText ->
                editText.setText(it[index].toString())
            }
        }
    }

    private val error: InputFieldMessage?
        get() {
            return errors.values.firstOrNull()
        }

    /**
     * Falls back to 0 when no item has focus, so deleteCurrentDigit then clears the first item.
     */
    private val focusedField: Int
        get() {
            repeat(lPinItems.childCount) { index ->
                if (lPinItems.getChildAt(index).isFocused) {
                    return index
                }
            }

            return 0
        }

    /**
     * Items are joined in child order and empty ones add nothing, so items holding "1", "" and "3"
     * give "13".
     */
    val pin: String
        get() {
            var pin = ""
            repeat(lPinItems.childCount) { index ->
                pin += (lPinItems.getChildAt(index) as EditText).text.toString()
            }

            return pin
        }

    init {
        // readAttributes ends by calling initViews, so the layout and items exist once
        // construction finishes.
        readAttributes(attrs, defStyleAttr, 0)
    }

    private fun inflatePinItems(size: Int) {
        val root = findViewById<LinearLayout>(R.id.lPinItems)
        repeat(size) { index ->
            inflate(context, R.layout.layout_input_field_pin_item, root)
            val editText = root.getChildAt(index) as InputFieldPinItem
            if (background != -1) {
                editText.setBackgroundResource(background)
            }
            editText.setOnPasteListener(onPasteListener)
            // The tag holds the item's position; the text watcher and the key listener read it to
            // find their neighbours.
            editText.tag = index
            editText.addTextChangedListener(object : TextChangeWatcher<EditText>(editText) {
                override fun onTextChanged(target: EditText, s: Editable) {
                    pinTextChangeListener?.onPinChanged(pin)
                    // Clearing an item still reports the PIN but does not move focus; on the last
                    // item getPinItemAt(position + 1) returns null, so focus stays put.
                    if (!TextUtils.isEmpty(s)) {
                        val position = target.tag as Int
                        getPinItemAt(position + 1)?.requestFocus()
                    }
                }
            })

            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        if (backgroundFocus != -1) {
                            editText.setBackgroundResource(backgroundFocus)
                        }
                    } else {
                        if (background != -1) {
                            editText.setBackgroundResource(background)
                        }
                    }
                }
            }

            editText.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    timber.log.Timber.d("[app] pin onKey:$keyCode event:$event v:$v")
                    when (keyCode) {
                        KeyEvent.KEYCODE_DEL -> {
                            // Acts on key-up only, and returning false leaves the delete key to
                            // the EditText's own handling.
                            if (event!!.action == KeyEvent.ACTION_UP) {
                                val index = v!!.tag as Int
                                timber.log.Timber.d("[app] pin onKey idx:$index")
                                if (index > 0) {
                                    val pinItemAt = getPinItemAt(index - 1)
                                    timber.log.Timber.d("[app] pin onKey idx:$index pinItem:$pinItemAt")
                                    pinItemAt?.requestFocus()
                                }
                            }
                        }
                    }
                    return false
                }
            })
        }

        // Spread the available width evenly over the items once the row has been laid out.
        root.post {
            // Posting waits until root has been laid out, so root.width is known.
            val padding = resources.getDimensionPixelSize(R.dimen.padding)
            // Margins add one padding for every item except index 1. With width 600, padding 16
            // and 6 items, 600 − 80 = 520, giving each item 86 px.
            val width = root.width - (padding * (root.childCount - 1))
            val childSize = width / root.childCount
            repeat(root.childCount) { index ->
                val view = root.getChildAt(index)
                view.layoutParams = LinearLayout.LayoutParams(
                    childSize,
                    resources.getDimensionPixelSize(R.dimen.layout_input_field),
                    1f
                )
                val params = view.layoutParams as LinearLayout.LayoutParams
                when (index) {
                    0 -> params.setMargins(0, 0, padding, 0)
                    1 -> params.setMargins(0, 0, 0, 0)
                    else -> params.setMargins(padding, 0, 0, 0)
                }
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // If an attribute is missing, titleColor falls back to primary_text_color and both
        // backgrounds fall back to -1; the typed array is recycled even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputFieldPin,
            defStyleAttr, defStyleRes
        ).apply {
            try {
                title =
                    getString(R.styleable.InputFieldPin_titleInputPin)
                titleColor =
                    getColor(
                        R.styleable.InputFieldPin_titleInputPinColor,
                        context.getColorCompat(R.color.primary_text_color)
                    )

                background =
                    getResourceId(R.styleable.InputFieldPin_background, -1)

                backgroundFocus =
                    getResourceId(R.styleable.InputFieldPin_backgroundFocus, -1)
            } finally {
                recycle()
            }
        }

        initViews()
    }

    private fun setTitleColor(color: Int) = tvTitle.setTextColor(color)

    override fun showError(error: String) {
        setError(error)
    }

    fun typeText(text: String) {
        // The PIN is reported before the new text is written; the item's watcher reports it again
        // afterwards.
        pinTextChangeListener?.onPinChanged(pin)
        if (!TextUtils.isEmpty(text)) {
            // The index is captured first because setText lets the watcher move focus, which would
            // change focusedField.
            val index = focusedField
            getPinItemAt(index)?.apply {
                setText(text)
                setSelection(text.length)
            }

            getPinItemAt(index + 1)?.requestFocus()
        }
    }

    fun clearPin() {
        pinItems.forEach { it.setText("") }
        focusFirstItem()
    }

    fun disableSoftInput() {
        repeat(lPinItems.childCount) { index ->
            val editText = lPinItems.getChildAt(index) as EditText
            editText.showSoftInputOnFocus = false
            editText.setOnTouchListener(touchListener)
            // This replaces the listener set in inflatePinItems, so items no longer switch between
            // background and backgroundFocus.
            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    context.let { KeyboardHelper.hide(it, editText) }
                }
            }
        }
    }

    /**
     * Returns null for any index outside 0 until childCount, including negative ones.
     */
    fun getPinItemAt(index: Int): EditText? {
        repeat(lPinItems.childCount) { innerIndex ->
            if (index == innerIndex) {
                return lPinItems.getChildAt(innerIndex) as EditText
            }
        }

        return null
    }

    fun initViews() {
        inflate(context, R.layout.layout_input_field_pin, this)
        // The title is set only when it is non-empty; bindTitle then receives the same value.
        title?.let { if (title!!.isNotEmpty()) setTitle(it) } ?: Unit
        setTitleColor(titleColor)
        ViewHelpers.bindTitle(tvTitle, title)
        inflatePinItems(6)
    }

    fun deleteCurrentDigit() {
        // Clearing does not move focus through the watcher. At index 0 the second lookup asks for
        // -1, gets null, and focus stays.
        getPinItemAt(focusedField)?.setText("")
        getPinItemAt(focusedField - 1)?.requestFocus()
    }

    fun focusFirstItem() {
        if (lPinItems.childCount > 0) {
            lPinItems.getChildAt(0).requestFocus()
        }
    }

    fun maskPin() {
        repeat(lPinItems.childCount) { index ->
            (lPinItems.getChildAt(index) as EditText).transformationMethod =
                PinTransformationMethod()
        }
    }

    /**
     * A null error removes that type and shows the first remaining error, or an empty string when
     * none is left.
     */
    fun putError(type: InputFieldErrorType, error: InputFieldMessage?) {
        if (error != null) {
            errors[type.value] = error
            setError(error.message)
        } else {
            errors.remove(type.value)
            val nextError = this.error
            this.setError(nextError?.message ?: "")
        }
    }

    fun setError(@StringRes error: Int) =
        setError(context.getString(error))

    fun setInputType(inputType: Int) {
        repeat(lPinItems.childCount) { index ->
            (lPinItems.getChildAt(index) as EditText).inputType = inputType
        }
    }

    fun setOpacity(alpha: Float) {
        repeat(lPinItems.childCount) { index ->
            (lPinItems.getChildAt(index) as EditText).alpha = alpha
        }
    }

    fun setPin(pin: String?) {
        // A null or empty PIN leaves the items untouched instead of clearing them.
        if (pin.isNullOrEmpty())
            return
        val parent = lPinItems
        repeat(parent.childCount) { index ->
            (parent.getChildAt(index) as EditText).apply {
                // Only the first pin.length items are written; later items keep their text, and
                // extra characters are ignored. Each write lets the watcher move focus forward.
                if (pin.length > index) {
                    setText(pin[index].toString(), TextView.BufferType.EDITABLE)
                }

                // Places the cursor after the character when the PIN reaches the last item.
                if (index == parent.childCount - 1 && pin.length > index) {
                    setSelection(pin[index].toString().length)
                }
            }
        }
    }

    fun setTitle(@StringRes title: Int) =
        setTitle(context.getString(title))

    fun setError(error: String) {
        tvError.text = error
    }

    fun setTitle(s: String?) {
        tvTitle.text = s
    }

    interface PinTextChangeListener {
        fun onPinChanged(pin: String)
    }
}
