/*
 * Stateless singleton event used through INSTANCE; the private constructor blocks other copies,
 * every ShowTransactionPendingEvent compares equal, and hashCode returns a fixed constant so equal
 * values share a hash.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowTransactionPendingEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowTransactionPendingEvent INSTANCE = new ShowTransactionPendingEvent();

    private ShowTransactionPendingEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowTransactionPendingEvent;
    }

    public int hashCode() {
        return -189623988;
    }

    public String toString() {
        return "ShowTransactionPending";
    }
}
