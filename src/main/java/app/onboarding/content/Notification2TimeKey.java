/*
 * Singleton localized content key named "Notification2Time". Its private constructor leaves
 * INSTANCE as the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Notification2TimeKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final Notification2TimeKey INSTANCE = new Notification2TimeKey();

    private Notification2TimeKey() {
    }

    @NotNull
    public String toString() {
        return "Notification2Time";
    }

    public int hashCode() {
        // A fixed hash agrees with equals, since any two Notification2TimeKey objects compare
        // equal.
        return -1042696781;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Notification2TimeKey)) {
            return false;
        } else {
            Notification2TimeKey key = (Notification2TimeKey) other;
            return true;
        }
    }
}
