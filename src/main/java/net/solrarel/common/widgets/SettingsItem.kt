/*
 * Shows a settings row with a title, a value, an optional icon, and a switch and a multi-switch
 * that are each optional; all but the icon are configured from XML during construction. The switch
 * flags are read once and decide in setupViews which controls appear and which listener objects
 * are attached. Later setter calls change only text, icon and checked state. The listener objects
 * are built around this item, and callers plug in through onCheckedListener and
 * onMultiSwitchListener.
 */
package net.solrarel.common.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import net.solrarel.app.R
import net.solrarel.common.helpers.ViewHelper
import net.solrarel.common.widgets.button.SwitchMultiButton

class SettingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var value: String? = null

    /**
     * Both default to false, which is also the fallback when the attribute is absent.
     */
    private var hasSwitch = false
    private var hasMultiSwitch = false

    private var checkedListener: CheckedListener? = null
    private var multiSwitchListener: MultiSwitchListener? = null
    /**
     * These are built before init runs, so setupViews attaches non-null objects.
     */
    private val clickListener = SettingsClickListener(this)
    private val checkedChangeListener = CheckedChangeListener(this)
    private val multiSwitchChangeListener = MultiSwitchChangeListener(this)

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
            R.styleable.SettingsItem,
            defStyleAttr,
            defStyleRes
        )
        attributes.apply {
            try {
                title = getString(R.styleable.SettingsItem_title)
                value = getString(R.styleable.SettingsItem_value)
                hasSwitch = getBoolean(R.styleable.SettingsItem_hasSwitch, hasSwitch)
                hasMultiSwitch = getBoolean(R.styleable.SettingsItem_hasMultiSwitch, hasMultiSwitch)
            } finally {
                recycle()
            }
        }
        setupViews()
    }

    fun setupViews() {
        inflate(context, R.layout.layout_settings_item, this)

        if (!TextUtils.isEmpty(title)) title?.let { setTitle(it) }
        if (!TextUtils.isEmpty(value)) value?.let { setValue(it) }

        ViewHelper.showIf(findViewById<SwitchCompat>(R.id.swSwitch), hasSwitch)
        ViewHelper.showIf(findViewById<SwitchMultiButton>(R.id.swMultiSwitch), hasMultiSwitch)

        // Row taps and switch changes are wired only when hasSwitch was set; otherwise the switch
        // stays hidden and unwired.
        if (hasSwitch) {
            findViewById<ConstraintLayout>(R.id.lContainer).setOnClickListener(clickListener)
            findViewById<SwitchCompat>(R.id.swSwitch).setOnCheckedChangeListener(checkedChangeListener)
        }
        if (hasMultiSwitch) {
            findViewById<SwitchMultiButton>(R.id.swMultiSwitch).setOnSwitchListener(multiSwitchChangeListener)
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    fun setIcon(@DrawableRes imageResourceId: Int) {
        // The icon becomes visible on first use and stays visible.
        findViewById<ImageView>(R.id.ivIcon).apply {
            visibility = VISIBLE
        }.setImageResource(imageResourceId)
    }

    fun setValue(value: CharSequence) {
        findViewById<TextView>(R.id.tvValue).text = value
    }

    fun setValue(@StringRes value: Int) {
        setValue(context.getString(value))
    }

    fun setSwitchChecked(checked: Boolean) {
        findViewById<SwitchCompat>(R.id.swSwitch).isChecked = checked
        // Calls the listener directly with the requested state, whether or not the switch actually
        // changed.
        checkedListener?.onCheckedChanged(findViewById<SwitchCompat>(R.id.swSwitch), checked)
    }

    var onCheckedListener: CheckedListener?
        get() = checkedListener
        set(value) {
            checkedListener = value
        }

    var onMultiSwitchListener: MultiSwitchListener?
        get() = multiSwitchListener
        set(value) {
            multiSwitchListener = value
        }

    interface CheckedListener {
        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)
    }

    interface MultiSwitchListener {
        fun onMultiSwitchChanged(buttonPosition: Int, buttonDescription: String)
    }
}
