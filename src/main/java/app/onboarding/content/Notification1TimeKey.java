/*
 * Singleton localized content key named "Notification1Time". Its private constructor leaves
 * INSTANCE as the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Notification1TimeKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final Notification1TimeKey INSTANCE = new Notification1TimeKey();

    private Notification1TimeKey() {
    }

    @NotNull
    public String toString() {
        return "Notification1Time";
    }

    public int hashCode() {
        // A fixed hash agrees with equals, since any two Notification1TimeKey objects compare
        // equal.
        return -1043620302;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Notification1TimeKey)) {
            return false;
        } else {
            Notification1TimeKey key = (Notification1TimeKey) other;
            return true;
        }
    }
}
