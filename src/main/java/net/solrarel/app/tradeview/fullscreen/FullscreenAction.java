/*
 * Three fullscreen actions: CLOSE, MINIMIZE, SHOW_TRADE_SCREEN. getEntries returns an EnumEntries
 * list built once from values().
 */
package net.solrarel.app.tradeview.fullscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FullscreenAction {
    CLOSE,
    MINIMIZE,
    SHOW_TRADE_SCREEN;

    public static EnumEntries<FullscreenAction> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(FullscreenAction.values());
}
