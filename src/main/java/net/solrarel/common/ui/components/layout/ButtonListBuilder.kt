/*
 * Collects buttons in call order: each showButton call appends a LayoutItem.Button to one list,
 * and getItems returns that same mutable list rather than a copy.
 */
package net.solrarel.common.ui.components.layout

import net.solrarel.common.ui.components.button.ButtonStyle

class ButtonListBuilder :
    ButtonLayout {
    private val items: MutableList<LayoutItem> = mutableListOf()

    override fun getItems(): MutableList<LayoutItem> = items

    override fun showButton(
        text: String,
        accessId: String,
        style: ButtonStyle,
        padding: GenericPadding,
        onClick: () -> Unit,
    ) {
        // LayoutItem.Button puts accessId after padding, unlike showButton's parameter order.
        items.add(LayoutItem.Button(text, style, padding, accessId, onClick))
    }
}
