/*
 * Singleton image content key; with no equals override, it compares by identity.
 */
package app.onboarding.content;

import org.jetbrains.annotations.NotNull;

public final class SecondMarkerKey implements ContentKey {
    public static final int $stable = 0;

    @NotNull
    public static final SecondMarkerKey INSTANCE = new SecondMarkerKey();

    private SecondMarkerKey() {
    }

}
