/*
 * Quick-buy event carrying a single boolean flag; equality and hash depend only on that flag. For
 * example, two new EnableDecimalsEvent(true) objects are equal and both hash to 1.
 */
package net.solrarel.app.quickbuy;

public final class EnableDecimalsEvent extends QuickBuyConstants {
    public static final int $stable = 0;
    private final boolean enable;

    public EnableDecimalsEvent(boolean enable) {
        super();
        this.enable = enable;
    }

    public final boolean isEnabled() {
        return this.enable;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof EnableDecimalsEvent) && this.enable == ((EnableDecimalsEvent) other).enable;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Maps true to 1 and false to 0, matching equals, which compares only the flag.
        return this.enable ? 1 : 0;
    }

    public String toString() {
        return "EnableDecimalsEvent(enable=" + this.enable + ")";
    }
}
