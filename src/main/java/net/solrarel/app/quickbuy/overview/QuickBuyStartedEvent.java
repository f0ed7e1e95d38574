/*
 * Singleton overview event with no fields, reached through INSTANCE; equality depends on type
 * alone, so every QuickBuyStartedEvent equals every other.
 */
package net.solrarel.app.quickbuy.overview;

public final class QuickBuyStartedEvent extends QuickBuyOverviewState {
    public static final int $stable = 0;
    public static final QuickBuyStartedEvent INSTANCE = new QuickBuyStartedEvent();

    private QuickBuyStartedEvent() {
        super();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickBuyStartedEvent)) {
            return false;
        }
        QuickBuyStartedEvent quickBuyStartedEvent = (QuickBuyStartedEvent) other;
        return true;
    }

    public int hashCode() {
        // Fixed hash that holds the equals contract, since all instances compare equal.
        return 654820102;
    }

    public String toString() {
        return "QuickBuyStartedEvent";
    }
}
