/*
 * Builds a payment-method row from a bound layout with a title, description, icon, optional limit
 * line, a row of tags and a divider. The constructor reads the XML attributes into the three
 * private fields and then inflates the binding, so every setter can use binding once the
 * constructor returns. After that the fields are not read again, and all later changes go straight
 * to the bound views.
 */
package net.solrarel.app.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.PaymentMethodItemBinding
import net.solrarel.app.widgets.layout.PaymentMethodTag
import net.solrarel.app.R
import app.util.ViewVisibility

class PaymentMethodItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the XML title only until inflateLayout copies it into the view; setTitleText does not
     * update it.
     */
    private var title = ""
    private var subtitle = ""
    private var showDivider = true

    lateinit var binding: PaymentMethodItemBinding

    init {
        readStyledAttributes(attrs, defStyleAttr)
    }

    private fun inflateLayout() {
        binding = PaymentMethodItemBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvPaymentMethodTitle.text = title
        binding.tvPaymentMethodDescription.text = subtitle
        ViewVisibility.setInvisible(binding.lPaymentMethodDivider, showDivider)

        // These params stay until a parent adds the view with its own, which replace them.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun readStyledAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int = 0
    ) {
        // The numeric indices are positions in the R.styleable.PaymentMethodItemView array, not
        // attribute ids.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PaymentMethodItemView,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // orEmpty turns a missing attribute into an empty string, so the text views never
                // receive null.
                title = getString(2).orEmpty()
                subtitle = getString(1).orEmpty()
                showDivider = getBoolean(0, true)
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                recycle()
            }
        }
        // Runs after the reads so the bound views get the attribute values rather than the field
        // defaults.
        inflateLayout()
    }

    fun setTags(values: List<PaymentMethodTag>) {
        // Clearing first makes each call replace the tags instead of appending; an empty list
        // leaves the container empty.
        binding.lPaymentMethodTags.removeAllViews()
        values.forEachIndexed { idx, tag ->
            val view = inflate(context, R.layout.layout_payment_method_tag, null)
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast cannot fail. For
            // three tags, the first gets left margin 0 and the second and third each get
            // margin_big pixels on the left.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ) as MarginLayoutParams

            // Only tags after the first one get a leading gap
            if (idx == 0)
                layoutParams.setMargins(0, 0, 0, 0)
            else
                layoutParams.setMargins(context.resources.getDimensionPixelSize(R.dimen.margin_big), 0, 0, 0)

            view.layoutParams = layoutParams
            view.findViewById<TextView>(R.id.tvPaymentMethodTag).text = tag.label
            view.contentDescription = tag.contentDescription

            binding.lPaymentMethodTags.addView(view)
        }
    }

    /**
     * Leaving accessId out sets the content description to null, which also clears any earlier
     * one.
     */
    fun setDescriptionText(value: String, accessId: String? = null) {
        binding.tvPaymentMethodDescription.text = value
        binding.tvPaymentMethodDescription.contentDescription = accessId
    }

    fun setDividerVisible(value: Boolean) {
        ViewVisibility.setInvisible(binding.lPaymentMethodDivider, value)
    }

    fun setIcon(@DrawableRes value: Int, accessId: String? = null) {
        binding.ivPaymentMethodIcon.contentDescription = accessId
        binding.ivPaymentMethodIcon.setImageResource(value)
    }

    fun setLimitText(value: String, accessId: String? = null) {
        binding.tvPaymentMethodLimit.text = value
        binding.tvPaymentMethodLimit.contentDescription = accessId
    }

    fun setLimitVisible(value: Boolean) {
        ViewVisibility.setVisible(binding.tvPaymentMethodLimit, value)
    }

    fun setTitleText(value: String, accessId: String? = null) {
        binding.tvPaymentMethodTitle.text = value
        binding.tvPaymentMethodTitle.contentDescription = accessId
    }

    /**
     * Calls the string overload without accessId, so an earlier description is cleared; setLimit
     * and setTitle behave the same way.
     */
    fun setDescription(@StringRes value: Int) = setDescriptionText(context.getString(value))

    fun setLimit(@StringRes value: Int) = setLimitText(context.getString(value))
    fun setLimitColor(@ColorRes value: Int) =
        binding.tvPaymentMethodLimit.setTextColor(ContextCompat.getColor(context, value))

    /**
     * Clicks go to the lPaymentMethod child, not to this outer layout; passing null removes the
     * listener.
     */
    fun setListener(value: OnClickListener?) = binding.lPaymentMethod.setOnClickListener(value)
    fun setTitle(@StringRes value: Int) = setTitleText(context.getString(value))

    fun setTitleColor(@ColorRes value: Int) =
        binding.tvPaymentMethodTitle.setTextColor(ContextCompat.getColor(context, value))

    /**
     * Only lPaymentMethod's enabled state changes; this layout and the other child views keep
     * theirs.
     */
    fun setViewEnabled(value: Boolean) {
        binding.lPaymentMethod.isEnabled = value
    }
}
