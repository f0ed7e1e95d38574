/*
 * Shows a bank account row with a title, a description and a copy icon, with the title and
 * description taken from XML attributes once during construction. Callers hand in the value to
 * copy through setData, which also decides whether the icon is visible. When the icon is tapped,
 * that value goes to onCopyListener. Each setter looks its view up by id, so it works only after
 * setupViews has inflated the layout.
 */
package net.solrarel.common.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import net.solrarel.app.R
import net.solrarel.common.helpers.ViewHelper

class BankAccountInfoCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var description: String? = null
    private var data: String? = null

    /**
     * Receives the stored data when the copy icon is tapped; nothing is called while this is
     * unset.
     */
    var onCopyListener: ((String) -> Unit)? = null

    // Declared before init so the copy icon gets it while the views are set up.
    private val copyClickListener: OnClickListener = OnClickListener {
        // Passes an empty string if no data has been set.
        onCopyListener?.invoke(data ?: "")
    }

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BankAccountInfoCellView,
            defStyleAttr,
            defStyleRes
        )
        attributes.apply {
            try {
                title = getString(R.styleable.BankAccountInfoCellView_bankAccountInfoTitle)
                description =
                    getString(R.styleable.BankAccountInfoCellView_bankAccountInfoDescription)
            } finally {
                recycle()
            }
        }
        // Inflation runs only after both attributes are read, so setupViews can apply them.
        setupViews()
    }

    fun setupViews() {
        inflate(context, R.layout.layout_bank_account_item, this)
        // A missing or empty attribute leaves whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(title)) title?.let { setTitle(it) }
        if (!TextUtils.isEmpty(description)) description?.let { setDescription(it) }
        // When reached from init, data is still null, so the icon starts hidden.
        ViewHelper.showIf(findViewById<ImageView>(R.id.ivCopy), data != null)
        findViewById<ImageView>(R.id.ivCopy).setOnClickListener(copyClickListener)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setDescription(value: CharSequence) {
        findViewById<TextView>(R.id.tvDescription).text = value
    }

    fun setDescription(@StringRes value: Int) {
        setDescription(context.getString(value))
    }

    fun setDividerVisibility(isVisible: Boolean) {
        ViewHelper.setVisible(findViewById<View>(R.id.vDelimiter), isVisible)
    }

    fun setData(data: String?) {
        // A null value hides the icon; any non-null value, even an empty one, shows it.
        this.data = data
        ViewHelper.showIf(findViewById<ImageView>(R.id.ivCopy), data != null)
    }
}
