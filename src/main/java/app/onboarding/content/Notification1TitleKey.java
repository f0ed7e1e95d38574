/*
 * Singleton localized content key named "Notification1Title". Its private constructor leaves
 * INSTANCE as the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Notification1TitleKey implements ContentKeyBase {
    public static final int $stable = 0;
    @NotNull
    public static final Notification1TitleKey INSTANCE = new Notification1TitleKey();

    private Notification1TitleKey() {
    }

    @NotNull
    public String toString() {
        return "Notification1Title";
    }

    public int hashCode() {
        // A fixed hash agrees with equals, since any two Notification1TitleKey objects compare
        // equal.
        return 2007516051;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Notification1TitleKey)) {
            return false;
        } else {
            Notification1TitleKey key = (Notification1TitleKey) other;
            return true;
        }
    }
}
