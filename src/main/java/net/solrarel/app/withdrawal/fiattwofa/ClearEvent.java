/*
 * Stateless singleton event: the private constructor leaves INSTANCE as the only value, and equals
 * accepts any ClearEvent.
 */
package net.solrarel.app.withdrawal.fiattwofa;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClearEvent extends Withdrawal2FaEvent {
    public static final int $stable = 0;

    @NotNull public static final ClearEvent INSTANCE = new ClearEvent();

    private ClearEvent() {
        super();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ClearEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value fits equals, which treats every ClearEvent as equal.
        return -1376686513;
    }

    @NotNull
    @Override
    public String toString() {
        return "ClearEvent";
    }

}
