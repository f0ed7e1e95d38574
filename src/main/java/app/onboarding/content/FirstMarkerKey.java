/*
 * Singleton image content key; with no equals override, it compares by identity.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;

public final class FirstMarkerKey implements ContentKey{
    public static final int $stable = 0;

    @NotNull
    public static final FirstMarkerKey INSTANCE = new FirstMarkerKey();

    private FirstMarkerKey() {
    }

}
