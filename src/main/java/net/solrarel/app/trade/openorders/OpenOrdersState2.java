package net.solrarel.app.trade.openorders;

public enum OpenOrdersState2 {
    INIT,
    EMPTY,
    HAS_DATA;

    public static la.a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(); getEntries always returns this same object.
     */
    private static final la.a_2 $ENTRIES = la.b_2.a(values());
}
