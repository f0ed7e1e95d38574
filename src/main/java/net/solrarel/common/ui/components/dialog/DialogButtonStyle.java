package net.solrarel.common.ui.components.dialog;

/**
 * Defines the style of a dialog button.
 */
public enum DialogButtonStyle {

    FILLED_PRIMARY,

    FILLED_DESTRUCTIVE,

    /**
     * Constant order sets ordinal values, so add new styles at the end.
     */
    TEXT_LINK
}
