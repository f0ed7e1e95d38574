/*
 * Stateless singleton event reached through INSTANCE; the private constructor blocks new
 * instances, any ShowAddCardErrorQuickEvent equals it, and hashCode returns a fixed constant so
 * equal values hash alike.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowAddCardErrorQuickEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowAddCardErrorQuickEvent INSTANCE = new ShowAddCardErrorQuickEvent();

    private ShowAddCardErrorQuickEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowAddCardErrorQuickEvent;
    }

    public int hashCode() {
        return 1770999843;
    }

    public String toString() {
        return "ShowAddCardErrorQuick";
    }
}
