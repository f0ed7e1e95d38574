/*
 * Singleton localized content key named "Notification2Description". Its private constructor leaves
 * INSTANCE as the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Notification2DescriptionKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final Notification2DescriptionKey INSTANCE = new Notification2DescriptionKey();

    private Notification2DescriptionKey() {
    }

    @NotNull
    public String toString() {
        return "Notification2Description";
    }

    public int hashCode() {
        // A fixed hash agrees with equals, since any two Notification2DescriptionKey objects
        // compare equal.
        return -777113002;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Notification2DescriptionKey)) {
            return false;
        } else {
            Notification2DescriptionKey key = (Notification2DescriptionKey) other;
            return true;
        }
    }
}
