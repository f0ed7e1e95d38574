/*
 * Builds a row of PinCodeItem views inside an inflated container and sizes them once the container
 * has been laid out. The init block only inflates the layout, so addPinCodeItems must be called
 * after construction. clearPinCode and setPinCode then write one character per item, matched by
 * index.
 */
package net.solrarel.common.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PinCode @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout()
    }

    fun addPinCodeItems(count: Int) {
        findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).run {
            repeat(count) {
                addView(PinCodeItem(context))
            }
        }

        // Posting defers the sizing until the container has a measured width. For example, with a
        // width of 400 px, four items and a padding of 16, the available width is 400 - 3*16 =
        // 352, so each item is 88 px wide.
        findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).post {
            val padding = resources.getDimensionPixelSize(net.solrarel.common.DimenIds.padding)
            val availableWidth = findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).run {
                width - (childCount - 1) * padding
            }
            val itemWidth = availableWidth / findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).childCount
            findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).run {
                repeat(childCount) { i ->
                    getChildAt(i).run {
                        // Each child gets new LinearLayout params with the computed width, the
                        // field height dimension and weight 1.
                        layoutParams = LayoutParams(
                            itemWidth,
                            resources.getDimensionPixelSize(net.solrarel.common.DimenIds.layout_input_field),
                            1f
                        )
                        val params = layoutParams as LayoutParams
                        // The first item pads to its right, items after the second pad to their left
                        when (i) {
                            0 -> {
                                params.setMargins(0, 0, padding, 0)
                            }
                            1 -> {
                                params.setMargins(0, 0, 0, 0)
                            }
                            else -> {
                                params.setMargins(padding, 0, 0, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    fun clearPinCode() {
        findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).run {
            // Every child is cast to PinCodeItem, so the container must hold only those items.
            repeat(childCount) {
                (getChildAt(it) as PinCodeItem).text = ""
            }
        }
    }

    fun inflateLayout() {
        inflate(context, net.solrarel.common.LayoutIds.layout_pin_code, this)
    }

    fun setPinCode(value: String) {
        // Clearing first means items past the value's length end up empty; character i goes to
        // item i.
        clearPinCode()
        findViewById<LinearLayout>(net.solrarel.common.ViewIds.lPinCodeItems).run {
            repeat(value.length) {
                (getChildAt(it) as PinCodeItem).text = value[it].toString()
            }
        }
    }

}
