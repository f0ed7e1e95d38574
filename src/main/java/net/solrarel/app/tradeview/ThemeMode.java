/*
 * Two theme modes, each holding a display string, "Light" or "Dark", returned by getTheme;
 * $ENTRIES caches the constants once for getEntries.
 */
package net.solrarel.app.tradeview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    LIGHT("Light"),
    DARK("Dark");

    private final String theme;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ThemeMode(String theme) {
        this.theme = theme;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getTheme() {
        return theme;
    }
}
