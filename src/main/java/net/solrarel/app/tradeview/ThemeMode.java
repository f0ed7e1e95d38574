package net.solrarel.app.tradeview;

import app.enums.a_2;
import app.enums.b_2;

public enum ThemeMode {
    /**
     * getTheme returns these capitalised labels, not the constant names.
     */
    LIGHT("Light"),
    DARK("Dark");

    private final String theme;
    private static final a_2 $ENTRIES = b_2.a(values());

    ThemeMode(String theme) {
        this.theme = theme;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getTheme() {
        return theme;
    }
}
