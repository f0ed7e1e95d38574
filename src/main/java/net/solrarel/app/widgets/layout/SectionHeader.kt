/*
 * Shows a section header with a left title, a right title, an optional divider and optional extra
 * bottom padding, all set from XML. The constructor reads the attributes into the private fields
 * and then calls initViews, which inflates the binding and applies them. The setters write to the
 * bound views directly after that.
 */
package net.solrarel.app.widgets.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.databinding.SectionHeaderBinding2
import net.solrarel.app.R
import app.util.ViewVisibility

class SectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var titleRight: String? = null
    private var bottomPadding: Boolean = false
    private var hasDivider: Boolean = true

    lateinit var binding: SectionHeaderBinding2

    init {
        readStyledAttributes(attrs, defStyleAttr)
    }

    fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))
    fun setTitleRight(@StringRes title: Int) = setTitleRight(context.getString(title))

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setTitleRight(title: String) {
        binding.tvTitleRight.text = title
    }

    private fun readStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SectionHeader,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                // getString yields null for an absent attribute, and initViews then keeps the
                // layout's own text.
                title = getString(2)
                titleRight = getString(3)
                bottomPadding = getBoolean(0, false)
                hasDivider = getBoolean(1, true)
            } finally {
                recycle()
            }
        }
        initViews()
    }

    fun initViews() {
        binding = SectionHeaderBinding2.inflate(LayoutInflater.from(context), this, true)

        // TextUtils.isEmpty is also true for null, so the !! below only sees a non-null value.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title!!)
        }
        if (!TextUtils.isEmpty(titleRight)) {
            setTitleRight(titleRight!!)
        }

        val divider: View = binding.root.findViewById(R.id.lDivider)

        ViewVisibility.setVisible(divider, hasDivider)

        val padding = resources.getDimensionPixelOffset(R.dimen.padding)
        // During construction this view has no parent yet, so rootView is this view itself. Only
        // the bottom edge changes, and only when bottomPadding is true.
        rootView.setPadding(
            rootView.paddingLeft,
            rootView.paddingTop,
            rootView.paddingRight,
            if (bottomPadding) padding else rootView.paddingBottom
        )
    }

    /**
     * Looks the divider up on each call, so it needs the binding that initViews sets.
     */
    fun setDividerVisible(show: Boolean) {
        val divider: View = binding.root.findViewById(R.id.lDivider)
        ViewVisibility.setVisible(divider, show)
    }
}
