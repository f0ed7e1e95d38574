/*
 * Row view that shows a title, a description and an optional copy icon for one piece of account
 * data. Construction reads the title and description attributes into fields, then inflates the
 * binding and applies them. Later setters write straight to the binding. Tapping the icon hands
 * the value stored by setData to onCopyListener.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.databinding.BankAccountInfoCellBinding
import net.solrarel.app.R
import app.util.ViewVisibility

class BankAccountInfoCellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var description: String? = null
    private var data: String? = null

    var onCopyListener: ((value: String?) -> Unit)? = null

    /**
     * This is declared above the init block so it is set before inflateLayout attaches it. If it
     * were moved below, it would still be null at that point and the icon would get no click
     * handler.
     */
    private val onCopyTextListener: OnClickListener = OnClickListener { this.onCopyClicked() }

    init {
        readAttributes(attrs, defStyleAttr)
    }

    lateinit var binding: BankAccountInfoCellBinding

    fun setDescription(@StringRes value: Int) {
        setDescription(context.getString(value))
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setData(data: String?) {
        this.data = data
        // Only null hides the icon; an empty string still shows it.
        ViewVisibility.setVisible(binding.ivCopy, data != null)
    }

    fun setDescriptionAccessId(accessId: String?) {
        binding.tvDescription.contentDescription = accessId
    }

    fun setDividerVisibility(visible: Boolean) {
        ViewVisibility.setInvisible(binding.vDelimiter, visible)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setDescription(value: CharSequence) {
        binding.tvDescription.text = value
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BankAccountInfoCellView,
            defStyleAttr,
            0
        ).run {
            try {
                // Indices are positions in R.styleable.BankAccountInfoCellView. Values are kept
                // in fields because the binding does not exist yet.
                title = getString(1)
                description = getString(0)
            } finally {
                recycle()
            }
        }
        inflateLayout()
    }

    fun inflateLayout() {
        binding = BankAccountInfoCellBinding.inflate(LayoutInflater.from(context), this, true)
        // A null or empty attribute leaves whatever text the layout defines.
        title.takeIf { !it.isNullOrEmpty() }?.let(::setTitle)
        description.takeIf { !it.isNullOrEmpty() }?.let(::setDescription)
        // data is still null during construction, so the icon starts hidden until setData supplies
        // a value.
        ViewVisibility.setVisible(binding.ivCopy, data != null)
        binding.ivCopy.setOnClickListener(onCopyTextListener)
    }

    private fun onCopyClicked() {
        onCopyListener?.invoke(data)
    }
}
