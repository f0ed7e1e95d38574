package net.solrarel.common.ui.components.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.ui.components.button.ButtonStyle
import net.solrarel.common.ui.components.text.TextStyle

/**
 * Records fullscreen items in call order. Button calls are delegated to bottomBuilder, so buttons
 * land in its items, never in itemList.
 */
class BottomItemBuilder(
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

    // The calls below are the builder's named-argument forms: the layout interfaces are Java, so
    // their methods take neither names nor defaults. Each forwards to the method above.

    /**
     * Shows an image; drawableId is the drawable resource.
     */
    fun showImage(drawableId: Int, modifier: Modifier = Modifier) {
        showImage(modifier, drawableId)
    }

    /**
     * Shows a heading; testTag is its access id.
     */
    fun showTitle(
        title: String,
        modifier: Modifier = Modifier,
        testTag: String = "",
        alignment: TextAlign? = null,
        style: TextStyle = TextStyle.GENERIC_FULLSCREEN_LAYOUT_TITLE,
    ) {
        showTitle(modifier, title, testTag, alignment, style)
    }

    /**
     * Shows a paragraph of text; testTag is its access id.
     */
    fun showDescription(
        description: String,
        modifier: Modifier = Modifier,
        testTag: String = "",
        alignment: TextAlign? = null,
        style: TextStyle = TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE,
        padding: GenericPadding = GenericPadding(),
    ) {
        showDescription(modifier, description, testTag, alignment, style, padding)
    }

    /**
     * Shows a paragraph of text in textStyle.
     */
    fun showDescription(
        text: String,
        textStyle: TextStyle,
        modifier: Modifier = Modifier,
        padding: GenericPadding = GenericPadding(),
    ) {
        showDescription(modifier, text, "", null, textStyle, padding)
    }

    /**
     * Shows description with actionText in it drawn as a link; a tap on the text runs onClick.
     */
    fun showActionButton(
        description: String,
        actionText: String,
        onClick: () -> Unit,
        alignment: TextAlign? = null,
        style: TextStyle = TextStyle.GENERIC_FULLSCREEN_LAYOUT_SUBTITLE,
    ) {
        showActionButton(description, actionText, alignment, style, onClick)
    }

    /**
     * Adds a button below the content; testTag is its access id.
     */
    fun button(
        title: String,
        style: ButtonStyle = ButtonStyle.BUTTON_FILLED_PRIMARY_LARGE,
        padding: GenericPadding = GenericPadding(),
        testTag: String = "",
        onClick: () -> Unit,
    ) {
        showButton(title, testTag, style, padding, onClick)
    }

    /**
     * Adds a button below the content; testTag is its access id.
     */
    fun showButton(
        text: String,
        style: ButtonStyle = ButtonStyle.BUTTON_FILLED_PRIMARY_LARGE,
        padding: GenericPadding = GenericPadding(),
        testTag: String = "",
        onClick: () -> Unit,
    ) {
        showButton(text, testTag, style, padding, onClick)
    }
}
