/*
 * Singleton overview event with no fields, used through INSTANCE; equals accepts any
 * QuickBuyFinishedEvent by type, and hashCode returns a constant.
 */
package net.solrarel.app.quickbuy.overview;

public final class QuickBuyFinishedEvent extends QuickBuyOverviewState {
    public static final int $stable = 0;
    public static final QuickBuyFinishedEvent INSTANCE = new QuickBuyFinishedEvent();

    private QuickBuyFinishedEvent() {
        super();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickBuyFinishedEvent)) {
            return false;
        }
        QuickBuyFinishedEvent quickBuyFinishedEvent = (QuickBuyFinishedEvent) other;
        return true;
    }

    public int hashCode() {
        // Constant hash kept consistent with the type-only equals above.
        return 1278209659;
    }

    public String toString() {
        return "QuickBuyFinishedEvent";
    }
}
