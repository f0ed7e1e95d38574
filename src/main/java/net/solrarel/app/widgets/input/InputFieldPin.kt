/*
 * Builds a row of six single-character edit fields for entering a PIN or two-factor code, with an
 * optional title and an error line. The init block reads styled attributes, then inflates the
 * binding and creates the items, which carry their index in their tag. Typing fills one item and
 * moves focus forward through PinTextWatcher, while delete-key releases and onBackspace move it
 * back. Every edit reports the concatenated value through pinTextChangeListener. Errors are kept
 * per validation type, and the first one still set is shown.
 */
package net.solrarel.app.widgets.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.LayoutInputFieldPinBinding
import app.labels.TwoFactorLabels
import app.text.TextWatcherBase
import app.util.KeyboardHelper
import app.util.ViewVisibility
import app.validation.ValidationError
import app.validation.ValidationType
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat

class InputFieldPin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Insertion-ordered, so getFirstError returns the earliest-added error that has not been
     * removed.
     */
    private val errorMap: MutableMap<Int, ValidationError>

    /**
     * Initialized above the init block, so these defaults are in place before readAttributes
     * overwrites them.
     */
    private var title: String? = ""
    private var titleColor: Int = 0

    /**
     * Rebuilt from the item container on every read, so it always reflects the current children.
     */
    private val pinItems: List<InputFieldPinItem>
        get() {
            val lPinItems = binding.lPinItems
            val split = mutableListOf<InputFieldPinItem>()
            for (i in 0 until lPinItems.childCount) {
                split.add(lPinItems.getChildAt(i) as InputFieldPinItem)
            }
            return split
        }

    var pinTextChangeListener: PinTextChangeListener? = null
    /**
     * Declared before init for the same reason; -1 means no drawable was given in XML.
     */
    private var backgroundDrawable = -1
    private var backgroundFocusDrawable = -1

    private fun getFirstError(): ValidationError? {
        return errorMap.entries.iterator().let { if (it.hasNext()) it.next().value else null }
    }

    /**
     * Falls back to 0 when no item has focus, so typeValue and onBackspace then act on the first
     * item.
     */
    private fun getFocusedIndex(): Int {
        var index = 0
        val childCount: Int = binding.lPinItems.childCount
        while (index < childCount) {
            if (binding.lPinItems.getChildAt(index).isFocused) {
                return index
            }
            index++
        }
        return 0
    }

    fun setError(error: String) {
        binding.tvError.text = error
    }

    fun setError(error: Int) {
        setError(context.getString(error))
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setTitle(title: Int) {
        setTitle(context.getString(title))
    }

    // A pasted six-character code is spread over the pin items
    private fun onPasteText(text: String?): Unit = text?.also { t ->
        if (t.length == 6) {
            // Relies on createPinItems(6): item i receives character i, so "482913" puts "4" in
            // the first item and "3" in the last.
            pinItems.forEachIndexed { i, item -> item.setText(t[i].toString()) }
        }
    }.let {}

    interface PinTextChangeListener {
        fun onPinChanged(pin: String)
    }

    init {
        errorMap = LinkedHashMap()
        readAttributes(attrs, defStyleAttr, defStyleRes = 0)
    }

    private fun createPinItems(itemCount: Int) {
        val layout = findViewById<LinearLayout>(R.id.lPinItems)
        for (i in 0 until itemCount) {
            // Each inflation appends one item, so child i is the item created in iteration i.
            inflate(context, R.layout.layout_input_field_pin_item, layout)
            val editText = layout.getChildAt(i)
            val inputFieldPinItem = editText as InputFieldPinItem
            if (backgroundDrawable != -1) {
                editText.setBackgroundResource(backgroundDrawable)
            }
            inputFieldPinItem.onPasteListener = ::onPasteText
            // The tag stores the item's index for the key listener and PinTextWatcher.
            editText.tag = i
            editText.contentDescription = TwoFactorLabels.codeInputLabel((i + 1).toString())
            editText.addTextChangedListener(PinTextWatcher(editText, this))
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (backgroundFocusDrawable != -1) {
                        editText.setBackgroundResource(backgroundFocusDrawable)
                    }
                } else if (backgroundDrawable != -1) {
                    editText.setBackgroundResource(backgroundDrawable)
                }
            }
            // Only a released delete key moves focus to the previous item. Returning false lets
            // the edit text still handle the key itself.
            editText.setOnKeyListener { view, keyCode, keyEvent ->
                Timber2.e("[app] pin onKey v:$view")
                if (!(keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_UP)) {
                    return@setOnKeyListener false
                }
                val idx = view.tag as Int
                Timber2.e("[app] pin onKey idx:$idx")
                if (idx > 0) {
                    val inputFieldPinItem = getPinItemAt(idx - 1)
                    Timber2.e("[app] pin onKey idx:$idx pinItem:$inputFieldPinItem")
                    inputFieldPinItem?.requestFocus()
                }
                return@setOnKeyListener false
            }
        }

        // Posted so the container has been measured. With width 660, padding 12 and six items,
        // each item is (660 − 12·5) / 6 = 100 pixels wide.
        layout.post {
            val padding = resources.getDimensionPixelSize(R.dimen.padding)
            val itemWidth = (layout.width - padding * (layout.childCount - 1)) / layout.childCount
            (0 until layout.childCount).forEach { i ->
                val view = layout.getChildAt(i)
                view.layoutParams = LayoutParams(
                    itemWidth,
                    resources.getDimensionPixelSize(R.dimen.layout_input_field),
                    1F
                )
                val params = view.layoutParams as LayoutParams
                when (i) {
                    0 -> params.setMargins(0, 0, padding, 0)
                    1 -> params.setMargins(0, 0, 0, 0)
                    else -> params.setMargins(padding, 0, 0, 0)
                }

            }

        }

    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.InputFieldPin,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // Indexes follow R.styleable.InputFieldPin. -1 marks an unset drawable, which is
                // checked before any setBackgroundResource call.
                title = getString(2)
                titleColor =
                    getColor(
                        3,
                        context.getColorCompat(R.color.primary_text)
                    )
                // Index 0 is the normal background and index 1 the focused one, matching the
                // listener in createPinItems.
                backgroundDrawable = getResourceId(0, -1)
                backgroundFocusDrawable =
                    getResourceId(1, -1)
            } finally {
                recycle()
            }
        }
        // Inflation comes after reading the attributes, because it applies the title and color
        // that were just read.
        inflateViews()
    }

    private fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    /**
     * Concatenates the items in order, and empty items add nothing. For example, "12", "", "4"
     * yields "124".
     */
    fun getPin(): String {
        var pin = ""
        val lPinItems = binding.lPinItems
        for (i in 0 until lPinItems.childCount) {
            pin += ((lPinItems.getChildAt(i) as EditText).text)
        }
        return pin
    }

    /**
     * Reports the pin before writing, so the listener first sees the old value. setText then fires
     * PinTextWatcher, which reports again. Focus moves to the next item, or stays when the last
     * item was filled.
     */
    fun typeValue(pinCode: String) {
        pinTextChangeListener?.onPinChanged(getPin())
        if (!TextUtils.isEmpty(pinCode)) {
            val codeIdx = getFocusedIndex()
            getPinItemAt(codeIdx)?.apply {
                setText(pinCode)
                setSelection(pinCode.length)
            }
            getPinItemAt(codeIdx + 1)?.requestFocus()
        }
    }

    fun clearPin() {
        pinItems.forEach { item -> item.setText("") }
        focusFirstField()
    }

    /**
     * Touches are consumed so they never reach the fields. This focus listener replaces the one
     * from createPinItems, so focus no longer swaps the backgrounds.
     */
    fun disableSoftInput() {
        val lPinItems = binding.lPinItems
        (0 until lPinItems.childCount).forEach { i ->
            (lPinItems.getChildAt(i) as EditText).also {
                it.setShowSoftInputOnFocus(false)
                it.setOnTouchListener(onDisableTouchListener)
                it.setOnFocusChangeListener { view, _ ->
                    KeyboardHelper.hideKeyboardFromView(context, it)
                }
            }
        }
    }

    private val onDisableTouchListener = OnTouchListener { _, _ -> true }

    /**
     * Returns null for any index outside 0 until childCount, including negative ones, which
     * callers use as "no such item".
     */
    fun getPinItemAt(idx: Int): EditText? {
        val lPinItems = binding.lPinItems
        for (i in 0 until lPinItems.childCount) {
            if (idx == i) {
                return lPinItems.getChildAt(i) as EditText
            }
        }
        return null
    }

    fun inflateViews() {
        binding = LayoutInputFieldPinBinding.inflate(LayoutInflater.from(context), this, true)

        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        setTitleColor(titleColor)
        ViewVisibility.setVisibleIfNotNull(binding.tvTitle, title)
        createPinItems(6)
    }

    /**
     * pinItemCount is the last index. For an item before the last, or an empty last item, the
     * previous item is focused and cleared. A filled last item is cleared in place. At index 0 the
     * previous index is -1, so nothing happens.
     */
    fun onBackspace() {
        val focusedIndex  = getFocusedIndex()
        val pinItem = getPinItemAt(focusedIndex)
        val pinItemCount = binding.lPinItems.childCount - 1
        if (focusedIndex < pinItemCount || pinItem?.text?.length == 0) {
            val prevIndex = focusedIndex - 1
            getPinItemAt(prevIndex)?.apply {
                requestFocus()
                setText("")
            }
        } else
            pinItem?.setText("")
    }


    fun setInputType(inputType: Int) {
        val lPinItems = binding.lPinItems
        for (i in 0 until lPinItems.childCount) {
            val editText = lPinItems.getChildAt(i) as EditText
            editText.inputType = inputType
        }
    }

    fun setOpacity(opacity: Float) {
        val lPinItems = binding.lPinItems
        for (i in 0 until lPinItems.childCount) {
            (lPinItems.getChildAt(i) as EditText).alpha = opacity;
        }
    }

    /**
     * A null or empty pin leaves the items untouched. Characters beyond the item count are
     * ignored, and items past the pin's length keep their text.
     */
    fun setPin(pin: String?) {
        if (pin.isNullOrEmpty()) return
        val lPinItems = binding.lPinItems
        for (i in 0 until lPinItems.childCount) {
            val editText = lPinItems.getChildAt(i) as EditText
            if (pin.length > i) {
                editText.setText(pin[i].toString(), TextView.BufferType.EDITABLE)
            }
            // The cursor goes after the character only when the pin reaches the last item.
            if (i == lPinItems.childCount - 1 && pin.length > i) {
                editText.setSelection(pin[i].toString().length)
            }
        }
    }

    fun focusFirstField() {
        if (binding.lPinItems.childCount > 0) {
            binding.lPinItems.getChildAt(0).requestFocus()
        }
    }

    fun maskPin() {
        val lPinItems = binding.lPinItems
        for (i in 0 until lPinItems.childCount) {
            val editText = lPinItems.getChildAt(i) as EditText
            editText.transformationMethod = PasswordMaskTransformation()
        }
    }

    /**
     * Errors are keyed by type.value, so a new error for a type replaces the old one. Clearing a
     * type shows the next remaining error, or an empty string when none are left.
     */
    fun setErrorForType(type: ValidationType, error: ValidationError?) {
        if (error != null) {
            errorMap[type.value] = error
            setError(error.message)
        } else {
            errorMap.remove(type.value)
            setError(getFirstError()?.message ?: "")
        }
    }

    private inner class PinTextWatcher(item: EditText, ip: InputFieldPin) :
        TextWatcherBase(item) {
        private val pin: InputFieldPin = ip
        override fun onTextChanged(view: Any, s: Editable) {
            onPinTextChanged(view as EditText, s)
        }

        fun onPinTextChanged(editText: EditText, s: Editable) {
            pin.apply {
                pinTextChangeListener?.onPinChanged(getPin())
            }
            // A non-empty change moves focus to the item after this one. After the last item
            // getPinItemAt returns null, so focus stays.
            if (!TextUtils.isEmpty(s)) {
                val idx: Int = editText.tag as Int + 1
                editText.apply {
                    pin.getPinItemAt(idx)?.requestFocus()
                }
            }
        }
    }

    /**
     * Assigned by inflateViews during init, so it is set before any public method can run.
     */
    lateinit var binding: LayoutInputFieldPinBinding

}
