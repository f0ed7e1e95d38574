package app.navigation;

import app.enums.a_2;
import app.enums.b_2;

public enum ChartType2 {

    CANDLE(0),
    DEPTH(1);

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
     * Each id equals the constant's ordinal: CANDLE 0, DEPTH 1.
     */
    ChartType2(int id) {
      this.id = id;
    }

    public final int getId() {
      return id;
    }
}
