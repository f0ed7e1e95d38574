/*
 * Singleton event without state, exposed as INSTANCE; its constructor is private, equals accepts
 * any ShowTransactionErrorEvent, and hashCode returns one constant consistent with that equality.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowTransactionErrorEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowTransactionErrorEvent INSTANCE = new ShowTransactionErrorEvent();

    private ShowTransactionErrorEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowTransactionErrorEvent;
    }

    public int hashCode() {
        return -939572483;
    }

    public String toString() {
        return "ShowTransactionError";
    }
}
