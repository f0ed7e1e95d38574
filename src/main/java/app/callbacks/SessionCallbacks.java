/*
 * Session-level hooks: errors, title changes, closing, showing text, and selecting or updating
 * main tabs, the update carrying a navigation event.
 */
package app.callbacks;

import app.navigation.NavigationEvent;
import net.solrarel.app.MainTab;

public interface SessionCallbacks {
    void onError(String message);

    void onTitleChanged(String title);

    void onClose();

    void showText(String text);

    void onItemSelected(MainTab mainTab);

    void onItemsUpdated(MainTab tab, NavigationEvent event);
}
