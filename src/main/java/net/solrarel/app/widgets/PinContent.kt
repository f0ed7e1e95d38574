/*
 * PIN header with an optional title above a PinIndicators row. Construction reads the title
 * attribute, inflates the binding and applies the title. indicators exposes the row from the
 * binding.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.databinding.PinContentBinding
import net.solrarel.app.R
import net.solrarel.app.widgets.layout.PinIndicators

class PinContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String = ""

    /**
     * title is declared above this block, so its "" default is already set before readAttributes
     * overwrites it.
     */
    init {
        readAttributes(attrs, defStyleAttr)
    }

    /**
     * This has no initializer, so the binding assigned during init is kept.
     */
    lateinit var binding: PinContentBinding

    val indicators: PinIndicators get() = binding.lPinIndicators

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setTitle(title: String) {
        // An empty title hides the view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            binding.tvPinTitle.visibility = View.VISIBLE
            binding.tvPinTitle.text = title
        } else {
            binding.tvPinTitle.visibility = View.GONE
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PinContent,
            defStyleAttr,
            0
        ).run {
            try {
                // A missing attribute becomes "", which leaves the title hidden.
                title = getString(0) ?: ""
            } finally {
                recycle()
            }
        }
        inflateLayout()
    }

    fun inflateLayout() {
        binding = PinContentBinding.inflate(LayoutInflater.from(context), this, true)
        setTitle(title)
    }
}
