/*
 * Stateless singleton event exposed as INSTANCE; its constructor is private, every
 * ShowCardUpdateCancelSuccessEvent compares equal, and hashCode returns one constant so all equal
 * instances share a hash code.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowCardUpdateCancelSuccessEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowCardUpdateCancelSuccessEvent INSTANCE = new ShowCardUpdateCancelSuccessEvent();

    private ShowCardUpdateCancelSuccessEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowCardUpdateCancelSuccessEvent;
    }

    public int hashCode() {
        return -1801839587;
    }

    public String toString() {
        return "ShowCardUpdateCancelSuccess";
    }
}
