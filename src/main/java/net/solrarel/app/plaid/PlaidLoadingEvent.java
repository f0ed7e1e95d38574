/*
 * Plaid event carrying one loading flag. Instances with the same flag are equal, and hashCode
 * gives 1 for true and 0 for false, which keeps it consistent with equals.
 */
package net.solrarel.app.plaid;

public final class PlaidLoadingEvent extends PlaidEvent {
    public static final int $stable = 0;
    private final boolean loading;

    public PlaidLoadingEvent(boolean loading) {
        super();
        this.loading = loading;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlaidLoadingEvent && this.loading == ((PlaidLoadingEvent) obj).loading;
    }

    public int hashCode() {
        boolean loading = this.loading;
        if (loading) {
            return 1;
        }
        return loading ? 1 : 0;
    }

    public String toString() {
        return "PlaidLoadingEvent(loading=" + this.loading + ")";
    }
}
