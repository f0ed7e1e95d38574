package app.navigation;

import app.enums.a_2;
import app.enums.b_2;

public enum TradesTab {

    ORDER_BOOK(0),
    LAST_TRADES(1);

    private static final a_2 entries;

    static {
        // Built once during class initialization, from values().
        entries = b_2.a(values());
    }

    public static a_2 getEntries() {
        return entries;
    }

    private final int id;

    /**
     * Each id equals the constant's ordinal: ORDER_BOOK 0, LAST_TRADES 1. Keep them in step if
     * constants are reordered.
     */
    TradesTab(int id) {
      this.id = id;
    }

    public final int getId() {
      return id;
    }
}
