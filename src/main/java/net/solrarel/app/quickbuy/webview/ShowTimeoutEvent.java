/*
 * Stateless singleton event reached through INSTANCE; a private constructor stops new instances,
 * any ShowTimeoutEvent is equal, and hashCode returns a fixed constant.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowTimeoutEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowTimeoutEvent INSTANCE = new ShowTimeoutEvent();

    private ShowTimeoutEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowTimeoutEvent;
    }

    public int hashCode() {
        return 203718350;
    }

    public String toString() {
        return "ShowTimeout";
    }
}
