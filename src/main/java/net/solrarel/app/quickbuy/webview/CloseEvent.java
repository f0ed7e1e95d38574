/*
 * Immutable transaction event carrying one flag, popBackstack. Two instances are equal exactly
 * when their flags match. hashCode maps true to 1 and false to 0, so equal events hash alike.
 */
package net.solrarel.app.quickbuy.webview;

public final class CloseEvent extends ShowTransaction {
    public static final int $stable = 0;
    /**
     * Set once in the constructor and exposed read-only through getPopBackstack.
     */
    private final boolean popBackstack;

    public CloseEvent(boolean popBackstack) {
        super();
        this.popBackstack = popBackstack;
    }

    public final boolean getPopBackstack() {
        return this.popBackstack;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseEvent)) {
            return false;
        }
        return this.popBackstack == ((CloseEvent) obj).popBackstack;
    }

    public int hashCode() {
        boolean popBackstack = this.popBackstack;
        if (popBackstack) {
            return 1;
        }
        return 0;
    }

    public String toString() {
        return "Close(popBackstack=" + this.popBackstack + ")";
    }
}
