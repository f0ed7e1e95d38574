/*
 * Singleton localized content key named "Title". The private constructor leaves INSTANCE as the
 * only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleKey implements ContentKeyBase{
    public static final int $stable = 0;
    @NotNull
    public static final TitleKey INSTANCE = new TitleKey();

    private TitleKey() {
    }

    @NotNull
    public String toString() {
        return "Title";
    }

    public int hashCode() {
        // A constant hash agrees with equals, which treats every TitleKey as equal.
        return 423911031;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TitleKey)) {
            return false;
        } else {
            TitleKey key = (TitleKey) other;
            return true;
        }
    }
}
