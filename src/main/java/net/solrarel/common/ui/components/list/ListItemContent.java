/*
 * Gives a list item's text slots and its icon colour.
 */
package net.solrarel.common.ui.components.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

public interface ListItemContent {
    String getLeadingText();
    String getTitle();
    String getDetail();
    String getValue();
    String getSupportingText();
    String getBadgeText();
    String getTrailingText();
    /**
     * The icon colour takes a Compose composer and change flags, so it is read during composition.
     */
    Color getIconColor(Composer composer, int changed);
}
