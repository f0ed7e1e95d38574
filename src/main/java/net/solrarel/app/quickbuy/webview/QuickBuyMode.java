package net.solrarel.app.quickbuy.webview;

public enum QuickBuyMode {
    PURCHASE_WITH_CARD,
    PURCHASE_WITH_GOOGLE_PAY,
    PURCHASE_WITH_PAYPAL,
    ADD_CARD,
    UPDATE_CARD_INFO;

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final la.a_2 ENTRIES = la.b_2.a(values());

    public static la.a_2 getEntries() {
        return ENTRIES;
    }
}
