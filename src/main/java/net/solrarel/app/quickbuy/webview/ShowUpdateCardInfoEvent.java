/*
 * Singleton event with no state, reached through INSTANCE; the constructor is private, any
 * ShowUpdateCardInfoEvent is equal, and hashCode returns a fixed constant matching equals.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowUpdateCardInfoEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowUpdateCardInfoEvent INSTANCE = new ShowUpdateCardInfoEvent();

    private ShowUpdateCardInfoEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowUpdateCardInfoEvent;
    }

    public int hashCode() {
        return 1874647482;
    }

    public String toString() {
        return "ShowUpdateCardInfo";
    }
}
