package net.solrarel.common.ui.components.dialog;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.AnnotatedString;

public interface DialogParams {
    String getTitle();
    String getMessage();
    String getPrimaryButtonText();
    String getSecondaryButtonText();
    AnnotatedString getMessageStyle();
    DialogButtonStyle getButtonStyle();
    String getLinkText();
    String getLinkUrl();
    String getContentDescription();
    Color getIconTint();
    /**
     * Boxed Integer rather than int, so an implementation can return null for no icon.
     */
    Integer getIconRes();
    String getTestTag();
}
