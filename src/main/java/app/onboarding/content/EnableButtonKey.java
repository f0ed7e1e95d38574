/*
 * Singleton localized content key named "EnableButton". The private constructor leaves INSTANCE as
 * the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnableButtonKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final EnableButtonKey INSTANCE = new EnableButtonKey();

    private EnableButtonKey() {
    }

    @NotNull
    public String toString() {
        return "EnableButton";
    }

    public int hashCode() {
        // A constant hash agrees with equals, which treats every EnableButtonKey as equal.
        return 1620409750;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnableButtonKey)) {
            return false;
        } else {
            EnableButtonKey key = (EnableButtonKey) other;
            return true;
        }
    }
}
