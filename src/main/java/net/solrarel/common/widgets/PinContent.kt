/*
 * Shows a PIN screen block with a title read from XML once and shown only when non-empty, plus a
 * PinIndicators view that callers fetch from the inflated layout.
 */
package net.solrarel.common.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import net.solrarel.app.R
import net.solrarel.common.widgets.layout.PinIndicators

class PinContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private var title: String = ""

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private fun readAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PinContent,
            defStyleAttr,
            defStyleRes
        )
        attributes.apply {
            try {
                // A missing attribute becomes an empty string, which setupViews turns into a
                // hidden title.
                title = getString(R.styleable.PinContent_pinTitle) ?: ""
            } finally {
                recycle()
            }
        }
        setupViews()
    }

    fun setupViews() {
        inflate(context, R.layout.layout_pin_content, this)

        setTitle(title)
    }

    /**
     * Looks the view up on each call; it exists only after setupViews has inflated the layout.
     */
    fun getIndicators(): PinIndicators = findViewById(R.id.lPinIndicators)

    fun setTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tvPinTitle).apply {
                this.visibility = VISIBLE
                this.text = title
            }
        } else {

            findViewById<TextView>(R.id.tvPinTitle).apply {
                // GONE rather than INVISIBLE, so the empty title takes no space.
                visibility = GONE
            }
        }
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }
}
