/*
 * Lists the two list tabs, markets and assets, each with a fixed int id (0 and 1) equal to its
 * ordinal.
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListTab {
    MARKETS(0),
    ASSETS(1);

    private static final EnumEntries entries;

    static {
        // Cached once at class load and shared by every getEntries call.
        entries = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private final int id;

    ListTab(int id) {
      this.id = id;
    }

    public final int getId() {
        return id;
    }
}
