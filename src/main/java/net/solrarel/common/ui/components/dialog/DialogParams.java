package net.solrarel.common.ui.components.dialog;

import androidx.compose.ui.graphics.o1_2;
import androidx.compose.ui.text.d_2;

public interface DialogParams {
    String getTitle();
    String getMessage();
    String getPrimaryButtonText();
    String getSecondaryButtonText();
    d_2 getMessageStyle();
    DialogButtonStyle getButtonStyle();
    String getLinkText();
    String getLinkUrl();
    String getContentDescription();
    o1_2 getIconTint();
    /**
     * Boxed Integer rather than int, so an implementation can return null for no icon.
     */
    Integer getIconRes();
    String getTestTag();
}
