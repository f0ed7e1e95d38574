/*
 * Singleton localized content key named "Description". The private constructor leaves INSTANCE as
 * the only object, and toString supplies the name.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DescriptionKey implements ContentKeyBase{
    public static final int $stable = 0;
    @NotNull
    public static final DescriptionKey INSTANCE = new DescriptionKey();

    private DescriptionKey() {
    }

    @NotNull
    public String toString() {
        return "Description";
    }

    public int hashCode() {
        // A constant hash agrees with equals, which treats every DescriptionKey as equal.
        return 1168764123;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DescriptionKey)) {
            return false;
        } else {
            DescriptionKey key = (DescriptionKey) other;
            return true;
        }
    }
}
