/*
 * Shows a PIN as a row of PinCodeItem children added at runtime, one per character. addItems
 * creates the items and schedules layoutItems, which splits the row width between them; setPinCode
 * and clearItems then fill or blank each item's text. addItems must run first, and a value passed
 * to setPinCode must be no longer than the number of items, since characters are written into
 * existing children by index.
 */
package net.solrarel.app.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.forEach
import app.databinding.PinCodeBinding
import app.labels.CodeInputLabels
import net.solrarel.app.R

/**
 * Displays a PIN code as a series of items.
 */
class PinCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: PinCodeBinding

    init {
        inflateBinding()
    }

    private fun layoutItems() {
        val items = binding.lPinCodeItems
        val spaceSize = resources.getDimensionPixelSize(R.dimen.padding)
        // Example: a 400 px row with 4 items and 16 px spacing gives (400 - 3 * 16) / 4 = 88 px
        // per item.
        val itemWidth = (items.width - ((items.childCount - 1) * spaceSize)) / items.childCount
        for (i in 0 until items.childCount) {
            val item = items.getChildAt(i)
            item.layoutParams = LinearLayout.LayoutParams(
                itemWidth,
                resources.getDimensionPixelSize(R.dimen.layout_input_field),
                1f
            )

            val params = item.layoutParams as LinearLayout.LayoutParams
            // The first item gets a right margin, the second none, and every later one a left
            // margin.
            when (i) {
                0 -> params.setMargins(0, 0, spaceSize, 0)
                1 -> params.setMargins(0, 0, 0, 0)
                else -> params.setMargins(spaceSize, 0, 0, 0)
            }
        }
    }

    fun addItems(maxItems: Int) {
        findViewById<View>(R.id.lPinCodeItems)
        for (i in 0 until maxItems) {
            val pinItem = PinCodeItem(context)
            pinItem.contentDescription = CodeInputLabels.codeInputLabel(i)
            binding.lPinCodeItems.addView(pinItem)
        }
        // Posted so it runs after the row has been laid out; before that its width is still 0.
        binding.lPinCodeItems.post { layoutItems() }
    }

    fun clearItems() {
        // Every child is cast to PinCodeItem, so the row must hold only those.
        binding.lPinCodeItems.forEach {
            (it as PinCodeItem).setText("")
        }
    }

    fun inflateBinding() {
        binding = PinCodeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setPinCode(value: String) {
        // Clearing first blanks the items past the end of a shorter value: "12" on four items
        // leaves the third and fourth empty.
        clearItems()
        val items = binding.lPinCodeItems
        for (index in 0 until value.length) {
            (items.getChildAt(index) as PinCodeItem).setText(value[index].toString())
        }
    }
}
