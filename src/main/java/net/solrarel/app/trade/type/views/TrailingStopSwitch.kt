/*
 * A row view with a title, a subtitle and a switch, inflated from its binding while it is built.
 * Tapping anywhere on the row flips the switch. Every switch change, whether from a tap or from
 * code, goes through onSwitchChange. That method first forwards the change to onCheckedListener
 * and then shows the enabled or disabled string as the subtitle.
 */
package net.solrarel.app.trade.type.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.databinding.TradeTrailingStopSwitchBinding
import net.solrarel.app.R

class TrailingStopSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: TradeTrailingStopSwitchBinding
    /**
     * Called on each checked change before the subtitle is updated; when null, a change only
     * updates the subtitle.
     */
    var onCheckedListener: ((CompoundButton?, Boolean) -> Unit)? = null

    private fun onSwitchChange(sw: CompoundButton?, isOn: Boolean) {
        onCheckedListener?.invoke(sw, isOn)
        setSubtitle(if (isOn) R.string.enabled else R.string.disabled)
    }

    private fun setSubtitle(subtitleId: Int) {
        setSubtitle(context.getString(subtitleId))
    }

    fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    private fun setSubtitle(subtitle: String) {
        binding.run {
            tvSubtitle.text = subtitle
        }
    }

    fun setTitle(title: String) {
        binding.run {
            tvTitle.text = title
        }
    }

    fun inflate() {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this with attachToParent true attaches the inflated views to this layout.
        binding = TradeTrailingStopSwitchBinding.inflate(layoutInflater, this, true)
        binding.run {
            root.setOnClickListener(onSwitchListener)
            swSwitch.setOnCheckedChangeListener(onSwitchChangeListener)
        }
    }

    fun isSwitchChecked() = binding.swSwitch.isChecked

    /**
     * Flipping isChecked here fires onSwitchChangeListener, so a row tap follows the same path as
     * tapping the switch itself.
     */
    private val onSwitchListener = View.OnClickListener {
        binding.swSwitch.run {
            isChecked = !isChecked
        }
    }

    private val onSwitchChangeListener =
        CompoundButton.OnCheckedChangeListener { sw, isOn ->
            onSwitchChange(sw, isOn)
        }

    // Placed after the listener properties so they are set before inflating
    init {
        inflate()
    }

    fun setSubtitleColor(color: Int) {
        binding.tvSubtitle.setTextColor(color)
    }

    fun setTitleColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }
}
