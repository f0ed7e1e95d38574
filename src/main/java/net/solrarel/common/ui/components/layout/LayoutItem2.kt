/*
 * Describes, as plain data, the kinds of items a fullscreen layout can hold: an image, a title, a
 * padded description, and a description with a link and click callback.
 */
package net.solrarel.common.ui.components.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.ui.components.text.TextStyle

/**
 * Sealed, so a when over an item can cover all four variants without an else branch.
 */
sealed interface FullscreenLayoutItem {
    data class Image(
        val modifier: Modifier,
        val image: Int
    ) : FullscreenLayoutItem

    data class Title(
        val modifier: Modifier,
        val text: String,
        val accessId: String,
        val textAlign: TextAlign?,
        val style: TextStyle
    ) : FullscreenLayoutItem

    data class Description(
        val modifier: Modifier,
        val text: String,
        val accessId: String,
        val textAlign: TextAlign?,
        val style: TextStyle,
        val padding: GenericPadding
    ) : FullscreenLayoutItem

    /**
     * Unlike the other text variants, this one has no modifier or accessId. Data-class equality
     * includes onLinkClick, so two items that differ only in their callback instance may compare
     * unequal.
     */
    data class DescriptionWithLink(
        val text: String,
        val link: String,
        val textAlign: TextAlign?,
        val style: TextStyle,
        val onLinkClick: () -> Unit
    ) : FullscreenLayoutItem
}
