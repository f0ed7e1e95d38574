/*
 * Overview-screen event carrying a single boolean; it is equal to another EnableCtaButtonEvent
 * exactly when both flags match. For instance, false and false are equal with hash 0, while true
 * and false differ.
 */
package net.solrarel.app.quickbuy.overview;

public final class EnableCtaButtonEvent extends QuickBuyOverviewState {
    public static final int $stable = 0;
    private final boolean enable;

    public EnableCtaButtonEvent(boolean enable) {
        super();
        this.enable = enable;
    }

    public final boolean isEnabled() {
        return this.enable;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof EnableCtaButtonEvent) && this.enable == ((EnableCtaButtonEvent) other).enable;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // true hashes to 1 and false to 0, so equal events always share a hash.
        return this.enable ? 1 : 0;
    }

    public String toString() {
        return "EnableCtaButtonEvent(enable=" + this.enable + ")";
    }
}
