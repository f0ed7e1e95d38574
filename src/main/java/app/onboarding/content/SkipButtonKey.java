/*
 * Singleton localized content key named "SkipButton". The private constructor leaves INSTANCE as
 * the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkipButtonKey implements ContentKeyBase{
    public static final int $stable = 0;
    @NotNull
    public static final SkipButtonKey INSTANCE = new SkipButtonKey();

    private SkipButtonKey() {
    }

    @NotNull
    public String toString() {
        return "SkipButton";
    }

    public int hashCode() {
        // A constant hash agrees with equals, which treats every SkipButtonKey as equal.
        return -1611653934;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SkipButtonKey)) {
            return false;
        } else {
            SkipButtonKey key = (SkipButtonKey) other;
            return true;
        }
    }
}
