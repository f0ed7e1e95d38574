/*
 * Shows a tappable section with a title, a value, an icon and a content text; a tap on the
 * container shows or hides the content while rotating an arrow. Construction reads these four
 * values from XML attributes, then setUpViews inflates the layout and applies only the values that
 * were set. The setters can change the values afterwards, and their Int overloads resolve string
 * resources.
 */
package net.solrarel.app.widgets.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import app.databinding.EarnSectionBinding
import net.solrarel.app.R

class EarnSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: EarnSectionBinding

    /**
     * These fields are declared above the init block, so their initializers run first and
     * readAttributes can then overwrite them; the section starts collapsed.
     */
    private var isExpanded = false

    private var title: String? = null

    private var content: String? = null

    private var icon = 0

    private var value: String? = null

    init {
        readAttributes(attrs, defStyleAttr, 0)
    }

    fun setContent(content: Int) {
        setContent(context.getString(content))
    }

    fun setTitle(title: Int) {
        setTitle(context.getString(title))
    }

    fun setValue(valueResId: Int) {
        setValue(context.getString(valueResId))
    }


    fun setContent(content: String) {
        binding.tvSectionContent.text = content
    }

    fun setTitle(title: String) {
        binding.tvSectionTitle.text = title
    }

    fun setValue(value: String) {
        binding.tvSectionValue.text = value
    }

    /**
     * Going from collapsed to expanded rotates the arrow from 0 to 180 degrees and shows the
     * content; the next tap rotates it from 180 back to 0 and hides the content. The flag flips
     * before the visibility is chosen, so the visibility follows the new state.
     */
    private fun toggleExpanded(view: View) {
        val (rotationStart, rotationEnd) = if (isExpanded) {
            Pair(180.0f, 0.0f)
        } else {
            Pair(0.0f, 180.0f)
        }
        isExpanded = !isExpanded
        binding.tvSectionContent.visibility = if (isExpanded) View.VISIBLE else View.GONE
        RotateAnimation(
            rotationStart,
            rotationEnd,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
            // Keeps the arrow at its end angle after the animation, which is the angle the next
            // toggle starts from.
            fillAfter = true
            binding.ivSectionArrow.startAnimation(this)
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Positional indexes into `R.styleable.StakingEarnSection`.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StakingEarnSection, defStyleAttr, defStyleRes)
        try {
            title = typedArray.getString(2)
            value = typedArray.getString(3)
            content = typedArray.getString(0)
            // 0 means the icon attribute was not set; setUpViews then leaves the layout's own icon
            // in place.
            icon = typedArray.getResourceId(1, 0)
        } finally {
            typedArray.recycle()
        }
        setUpViews()
    }

    fun setUpViews() {
        binding = EarnSectionBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding) {
            lSectionContainer.setOnClickListener { toggleExpanded(it) }
            // isEmpty is true for null, so each !! runs only on a non-null value; unset attributes
            // keep the layout's own text.
            if (!TextUtils.isEmpty(title)) this@EarnSection.setTitle(title!!)
            if (!TextUtils.isEmpty(value)) this@EarnSection.setValue(value!!)
            if (!TextUtils.isEmpty(content)) this@EarnSection.setContent(content!!)
            if (icon != 0) this@EarnSection.setIcon(icon)
        }
        setContentDescription("expandable_section_group")
        binding.tvSectionTitle.contentDescription = "expandable_info_label"
        binding.tvSectionValue.contentDescription = "expandable_value_label"
        binding.ivSectionIcon.contentDescription = "expandable_icon_image"
        binding.tvSectionContent.contentDescription = "expandable_description_label"
    }

    fun setIcon(iconResId: Int) {
        binding.ivSectionIcon.setImageResource(iconResId)
    }
}
