package net.solrarel.app.trade.openorders;

public final class OpenOrdersEmpty extends OpenOrdersConstants {

    public static final int $stable = 0;

    private OpenOrdersEmpty() {
        super(null);
    }

    /**
     * Sole instance; the private constructor prevents creating another empty state.
     */
    public final static OpenOrdersEmpty INSTANCE = new OpenOrdersEmpty();
}
