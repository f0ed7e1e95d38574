/*
 * Lists the two trades tabs, order book and last trades, each with a fixed int id (0 and 1) equal
 * to its ordinal.
 */
package app.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TradesTab {

    ORDER_BOOK(0),
    LAST_TRADES(1);

    private static final EnumEntries entries;

    static {
        // Cached once at class load and shared by every getEntries call.
        entries = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    private final int id;

    TradesTab(int id) {
      this.id = id;
    }

    public final int getId() {
      return id;
    }
}
