/*
 * Immutable settings event carrying one dark-theme flag, with equality, hash and text all derived
 * from that flag alone.
 */
package net.solrarel.app.settings;

public final class ThemeChangeEvent extends SettingsEvent {
    public static final int $stable = 0;

    private final boolean isDarkTheme;

    public ThemeChangeEvent(boolean isDarkTheme) {
        super();
        this.isDarkTheme = isDarkTheme;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeChangeEvent)) {
            return false;
        }
        ThemeChangeEvent that = (ThemeChangeEvent) other;
        // Only the flag is compared, so any two events built with true are equal.
        return this.isDarkTheme == that.isDarkTheme;
    }

    @Override
    public int hashCode() {
        // Hash is 1 for true and 0 for false, which keeps it consistent with equals.
        int result = this.isDarkTheme ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        return "ThemeChangeEvent(isDarkTheme=" + this.isDarkTheme + ")";
    }
}
