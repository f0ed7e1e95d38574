/*
 * Lists the five quick-buy modes; getEntries returns a list of them built once from values(), in
 * declaration order.
 */
package net.solrarel.app.quickbuy.webview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuickBuyMode {
    PURCHASE_WITH_CARD,
    PURCHASE_WITH_GOOGLE_PAY,
    PURCHASE_WITH_PAYPAL,
    ADD_CARD,
    UPDATE_CARD_INFO;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
