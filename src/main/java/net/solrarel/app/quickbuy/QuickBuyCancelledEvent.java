/*
 * Singleton event with no fields; it does not override equals, so comparisons fall back to
 * identity and callers should use INSTANCE.
 */
package net.solrarel.app.quickbuy;

public final class QuickBuyCancelledEvent extends QuickBuyConstants {
    public static final int $stable = 0;
    public static final QuickBuyCancelledEvent INSTANCE = new QuickBuyCancelledEvent();

    private QuickBuyCancelledEvent() {
        super();
    }
}
