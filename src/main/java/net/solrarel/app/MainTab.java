/*
 * Names the five main tabs in declaration order, with entries cached once at class load.
 */
package net.solrarel.app;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainTab {
    DASHBOARD,
    MARKETS,
    ACTION,
    PORTFOLIO,
    SETTINGS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
      return entries;
    }
}
