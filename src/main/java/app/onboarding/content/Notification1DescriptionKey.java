/*
 * Singleton localized content key named "Notification1Description". Its private constructor leaves
 * INSTANCE as the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Notification1DescriptionKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final Notification1DescriptionKey INSTANCE = new Notification1DescriptionKey();

    private Notification1DescriptionKey() {
    }

    @NotNull
    public String toString() {
        return "Notification1Description";
    }

    public int hashCode() {
        // A fixed hash agrees with equals, since any two Notification1DescriptionKey objects
        // compare equal.
        return -906195721;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Notification1DescriptionKey)) {
            return false;
        } else {
            Notification1DescriptionKey key = (Notification1DescriptionKey) other;
            return true;
        }
    }
}
