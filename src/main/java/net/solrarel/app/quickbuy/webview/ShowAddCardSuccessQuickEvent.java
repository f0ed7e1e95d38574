/*
 * Singleton event with no state, used through INSTANCE; the private constructor prevents other
 * copies, equals accepts any ShowAddCardSuccessQuickEvent, and hashCode is a fixed constant that
 * stays consistent with that equality.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowAddCardSuccessQuickEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowAddCardSuccessQuickEvent INSTANCE = new ShowAddCardSuccessQuickEvent();

    private ShowAddCardSuccessQuickEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowAddCardSuccessQuickEvent;
    }

    public int hashCode() {
        return -447805560;
    }

    public String toString() {
        return "ShowAddCardSuccessQuick";
    }
}
