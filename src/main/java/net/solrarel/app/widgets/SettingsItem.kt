/*
 * Builds a settings row with title, value, optional description, icon, on/off switch and
 * multi-option switch, set up from XML attributes at construction. init reads the styled
 * attributes into fields, then bindViews inflates the layout and applies them, wiring switch
 * listeners only for the controls the attributes enable. With a switch enabled, changes from the
 * switch, a row tap or setChecked reach onCheckedListener, and tab selections are forwarded to
 * onMultiSwitchListener.
 */
package net.solrarel.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.databinding.SettingsItemBinding
import app.util.ViewVisibility
import net.solrarel.app.R
import net.solrarel.app.widgets.button.SwitchMultiButton
import net.solrarel.common.extensions.setImageTint

class SettingsItem(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin default arguments give Java callers such as XML inflation only the three-argument
     * signature, so this two-argument constructor supplies the one the inflater calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    lateinit var binding: SettingsItemBinding

    /**
     * These hold attribute values until bindViews copies them into the views. Later setters write
     * to the views directly and leave these fields unchanged.
     */
    private var title: String? = null
    private var description: String? = null
    private var value: String? = null

    private var hasSwitch = false
    private var hasMultiSwitch = false

    var onCheckedListener: OnCheckedListener? = null
    var onMultiSwitchListener: OnMultiSwitchListener? = null

    // Listeners must exist before the views are bound in init
    private val onSwitchListener = OnClickListener { view -> handleSwitchClick(this, view) }

    private val onSwitchChangeListener = CompoundButton.OnCheckedChangeListener { switch, isChecked ->
        handleSwitchChanged(this, switch, isChecked)
    }

    /**
     * onMultiSwitchListener is read at each selection, so it can be assigned after binding.
     */
    private val onMultiSwitchChangeListener = object : SwitchMultiButton.OnTabSelectedListener {
        override fun onTabSelected(index: Int, text: String) {
            onMultiSwitchListener?.onTabSelected(index, text)
        }
    }

    init {
        readAttributes(attrs, defStyleAttr)
    }

    fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
    fun setValue(@StringRes value: Int) {
        setValue(context.getString(value))
    }
    fun setValue(value: CharSequence) {
        binding.tvValue.text = value
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.SettingsItem, defStyleAttr, defStyleRes)
            .apply {
                try {
                    // Indices within the SettingsItem styleable
                    title = getString(3)
                    description = getString(0)
                    value = getString(4)
                    hasSwitch = getBoolean(2, hasSwitch)
                    hasMultiSwitch = getBoolean(
                        1,
                        hasMultiSwitch
                    )
                } finally {
                    // recycle runs in finally, so the TypedArray is released even when a read
                    // throws.
                    recycle()
                }
            }

        // Binding follows the attribute reads because visibility and listener wiring depend on
        // them.
        this.bindViews()
    }

    fun setChecked(checked: Boolean) {
        // If a switch exists and the state actually changes, the switch's own change listener
        // notifies onCheckedListener, so the direct call is skipped. For example, with hasSwitch
        // true and the switch off, setChecked(true) notifies once through the switch.
        // setChecked(false) while already off, or any call with no switch, calls the listener
        // directly.
        val notifiedBySwitch = hasSwitch && binding.swSwitch.isChecked != checked
        binding.swSwitch.isChecked = checked
        if (!notifiedBySwitch) onCheckedListener?.onCheckedChanged(binding.swSwitch, checked)
    }

    fun bindViews() {
        binding = SettingsItemBinding.inflate(LayoutInflater.from(context), this, true)

        // Empty attribute strings are skipped, so the layout's own text stays in place.
        this.title?.takeIf { it.isNotEmpty() }?.let { setTitle(it) }
        this.value?.takeIf { it.isNotEmpty() }?.let { setValue(it) }
        this.description?.takeIf { it.isNotEmpty() }?.let { setDescription(it) }

        // This runs after setDescription, so at bind time the description's visibility depends
        // only on whether the attribute was present.
        ViewVisibility.setVisible(binding.tvDescription, description != null)
        ViewVisibility.setVisible(binding.swSwitch, hasSwitch)
        ViewVisibility.setVisible(binding.swMultiSwitch, hasMultiSwitch)

        if (hasSwitch) {
            binding.lContainer.setOnClickListener(onSwitchListener)
            binding.swSwitch.setOnCheckedChangeListener(onSwitchChangeListener)
        }

        if (hasMultiSwitch) {
            binding.swMultiSwitch.setOnTabSelectedListener(onMultiSwitchChangeListener)
        }
    }

    fun setIcon(
        @DrawableRes imageResourceId: Int,
        @ColorRes iconTint: Int? = null
    ) {
        // A null iconTint skips the tint call, and the image is set after any tint.
        binding.ivIcon.visibility = VISIBLE

        iconTint?.let {
            binding.ivIcon.setImageTint(
                ContextCompat.getColor(context, it)
            )
        }

        binding.ivIcon.setImageResource(imageResourceId)
    }

    fun setDescription(description: String) {
        binding.tvDescription.text = description
        ViewVisibility.setVisible(binding.tvDescription, description.isNotBlank())
    }

    private fun handleSwitchClick(item: SettingsItem, view: View) {
        // Flipping the switch fires onSwitchChangeListener, which is how a tap on the row reaches
        // onCheckedListener.
        item.binding.swSwitch.isChecked = !item.binding.swSwitch.isChecked
    }

    private fun handleSwitchChanged(
        item: SettingsItem,
        switch: CompoundButton,
        isChecked: Boolean
    ) {
        item.onCheckedListener?.onCheckedChanged(switch, isChecked)
    }

    interface OnCheckedListener {
        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)
    }

    interface OnMultiSwitchListener {
        fun onTabSelected(index: Int, text: String)
    }
}
