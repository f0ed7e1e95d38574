package net.solrarel.app;

import app.enums.a_2;
import app.enums.b_2;

public enum MainTab {
    DASHBOARD,
    MARKETS,
    ACTION,
    PORTFOLIO,
    SETTINGS;

    /**
     * This enum has no id field, so only name and ordinal identify a tab. Reordering changes the
     * ordinals.
     */
    private static final a_2 entries = b_2.a(values());

    public static a_2 getEntries() {
      return entries;
    }
}
