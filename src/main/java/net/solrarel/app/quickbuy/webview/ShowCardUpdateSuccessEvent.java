/*
 * Stateless singleton event used through INSTANCE; the constructor is private, equals treats every
 * ShowCardUpdateSuccessEvent as equal, and hashCode returns a constant so equal values hash alike.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowCardUpdateSuccessEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowCardUpdateSuccessEvent INSTANCE = new ShowCardUpdateSuccessEvent();

    private ShowCardUpdateSuccessEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowCardUpdateSuccessEvent;
    }

    public int hashCode() {
        return 121902839;
    }

    public String toString() {
        return "ShowCardUpdateSuccess";
    }
}
