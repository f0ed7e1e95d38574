/*
 * Field-less singleton event; with no equals override, identity comparison against INSTANCE is the
 * only match.
 */
package net.solrarel.app.quickbuy;

public final class QuickBuyConfirmedEvent extends QuickBuyConstants {
    public static final int $stable = 0;
    public static final QuickBuyConfirmedEvent INSTANCE = new QuickBuyConfirmedEvent();

    private QuickBuyConfirmedEvent() {
        super();
    }
}
