/*
 * Sealed item type for button layouts; Button carries a button's text, style, padding, access id
 * and click action.
 */
package net.solrarel.common.ui.components.layout

import net.solrarel.common.ui.components.button.ButtonStyle

sealed interface LayoutItem {

    data class Button(
        val text: String,
        val style: ButtonStyle,
        val padding: GenericPadding,
        val accessId: String,
        val onClick: () -> Unit
    ) : LayoutItem
}
