package net.solrarel.common.ui.components.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.ui.components.button.ButtonStyle
import net.solrarel.common.ui.components.text.TextStyle

/**
 * Records fullscreen items in call order. Button calls are delegated to bottomBuilder, so buttons
 * land in its items, never in itemList.
 */
internal class BottomItemBuilder(
    private val bottomBuilder: ButtonLayout
) : FullscreenLayout, ButtonLayout by bottomBuilder {

    /**
     * Returns the same live list each time as read-only, so later show calls show up in a list
     * read earlier.
     */
    val itemList: List<FullscreenLayoutItem>
        get() = bottomItems

    private val bottomItems = mutableListOf<FullscreenLayoutItem>()

    override fun showImage(modifier: Modifier, image: Int) {
        bottomItems.add(FullscreenLayoutItem.Image(modifier, image))
    }

    /**
     * Stored as a description with a link rather than a button, so it stays in itemList.
     */
    override fun showActionButton(
        text: String,
        link: String,
        textAlign: TextAlign?,
        style: TextStyle,
        onLinkClick: () -> Unit
    ) {
        bottomItems.add(
            FullscreenLayoutItem.DescriptionWithLink(
                text,
                link,
                textAlign,
                style,
                onLinkClick
            )
        )
    }

    override fun showTitle(
        modifier: Modifier,
        text: String,
        accessId: String,
        textAlign: TextAlign?,
        style: TextStyle
    ) {
        bottomItems.add(FullscreenLayoutItem.Title(modifier, text, accessId, textAlign, style))
    }

    override fun showDescription(
        modifier: Modifier,
        text: String,
        accessId: String,
        textAlign: TextAlign?,
        style: TextStyle,
        padding: GenericPadding,
    ) {
        bottomItems.add(
            FullscreenLayoutItem.Description(
                modifier, text, accessId, textAlign, style, padding
            )
        )
    }
}
