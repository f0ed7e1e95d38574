/*
 * Singleton event with no fields, reached through INSTANCE; the private constructor blocks other
 * instances, any ShowCardUpdateErrorEvent is equal, and hashCode returns a fixed constant matching
 * that equality.
 */
package net.solrarel.app.quickbuy.webview;

public final class ShowCardUpdateErrorEvent extends ShowTransaction {
    public static final int $stable = 0;
    public static final ShowCardUpdateErrorEvent INSTANCE = new ShowCardUpdateErrorEvent();

    private ShowCardUpdateErrorEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowCardUpdateErrorEvent;
    }

    public int hashCode() {
        return 474273276;
    }

    public String toString() {
        return "ShowCardUpdateError";
    }
}
