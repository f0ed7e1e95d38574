/*
 * Four button content kinds: text, text with left or right icon, icon.
 */
package net.solrarel.common.ui.components.button;

public enum ButtonContentType {
    TEXT,
    TEXT_LEFT_ICON,
    TEXT_RIGHT_ICON,
    ICON
}
