/*
 * Singleton localized content key named "Notification2Title". Its private constructor leaves
 * INSTANCE as the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Notification2TitleKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final Notification2TitleKey INSTANCE = new Notification2TitleKey();

    private Notification2TitleKey() {
    }

    @NotNull
    public String toString() {
        return "Notification2Title";
    }

    public int hashCode() {
        // A fixed hash agrees with equals, since any two Notification2TitleKey objects compare
        // equal.
        return 2036145202;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Notification2TitleKey)) {
            return false;
        } else {
            Notification2TitleKey key = (Notification2TitleKey) other;
            return true;
        }
    }
}
