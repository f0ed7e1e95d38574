/*
 * View that inflates its binding on construction and, through setDefaultValues, rebuilds a row of
 * tag buttons from a list of Tag items. Each button copies its item's colours, text, access id and
 * caps setting and keeps the item as its view tag. All buttons share one click listener that goes
 * to handleTagClick.
 */
package net.solrarel.app.widgets.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.TagSubSectionBinding
import app.tagview.TagButton
import app.tagview.TagSubItemListener
import net.solrarel.app.R
import net.solrarel.app.markets.assets.adapter.Tag

class TagSubSection : LinearLayout {
    private lateinit var binding: TagSubSectionBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView()
    }

    private var onTagSubItemListener: View.OnClickListener? = View.OnClickListener { v ->
        handleTagClick(v)
    }

    /**
     * Reads the Tag from the clicked view's parent. The cast throws if that parent is not a
     * TagButton or its tag is not a Tag.
     */
    private fun handleTagClick(v: View?, notifyListener: Boolean = true) {
        // Only checks that the clicked view belongs to a tag button; no listener is notified.
        val t = (v?.parent as TagButton).tag as Tag
    }

    private fun initView() {
        inflateBinding()
    }

    var listener: TagSubItemListener?
        get() = null
        set(listener) {}

    private fun setTags(tags: List<Tag>) {
        // Clears earlier buttons so that a repeat call replaces the row instead of adding to it.
        binding.lTagContainer.removeAllViews()
        val paddingBetweenTags = resources.getDimensionPixelSize(R.dimen.padding_mini6)
        for ((index, tag) in tags.withIndex()) {
            val tagView: TagButton = TagButton(getContext())
            tagView.setBackground(tag.bgColor)
            tagView.setTextColorSelector(tag.color)
            tagView.setTextAndAccessId(tag.title, tag.titleAccessId)
            tagView.setAllCaps(tag.isAllCaps)
            tagView.tag = tag
            tagView.setListener(onTagSubItemListener)
            val params = tagView.getContainer().layoutParams as LinearLayout.LayoutParams
            // The first and middle tags get a right margin and the last gets none. A single tag
            // takes the first branch and keeps its margin. For example, with three tags only the
            // first two have space after them.
            if (index == 0) { // left sided
                params.setMargins(0, 0, paddingBetweenTags, 0)
            } else if (index == tags.size - 1) { // right side
                params.setMargins(0, 0, 0, 0)
            } else {
                params.setMargins(0, 0, paddingBetweenTags, 0)
            }
            binding.lTagContainer.addView(tagView)
        }
    }

    /**
     * Attaches the inflated layout to this view. It must run before setTags, which reads binding.
     */
    fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        binding = TagSubSectionBinding.inflate(inflater, this, true)
    }

    fun setDefaultValues(tags: List<Tag>) {
        setTags(tags)
    }
}
