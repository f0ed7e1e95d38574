/*
 * Stateless singleton event: INSTANCE is the only object the private constructor allows, and
 * equals matches any RemoveEvent.
 */
package net.solrarel.app.withdrawal.fiattwofa;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveEvent extends Withdrawal2FaEvent {
    public static final int $stable = 0;

    @NotNull public static final RemoveEvent INSTANCE = new RemoveEvent();

    private RemoveEvent() {
        super();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof RemoveEvent)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, since all RemoveEvent objects count as equal.
        return 1939718836;
    }

    @NotNull
    @Override
    public String toString() {
        return "RemoveEvent";
    }

}
