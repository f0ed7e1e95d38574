/*
 * WithdrawCryptoEvent carrying one isLoading flag; two events are equal exactly when their flags
 * match.
 */
package net.solrarel.app.withdrawal.crypto;

public final class ShowLoadingEvent extends WithdrawCryptoEvent {

    public static final int $stable = 0;
    private final boolean isLoading;

    public ShowLoadingEvent(boolean isLoading) {
        super();
        this.isLoading = isLoading;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowLoadingEvent)) {
            return false;
        }
        ShowLoadingEvent showLoadingEvent = (ShowLoadingEvent) other;
        return this.isLoading == showLoadingEvent.isLoading;
    }

    public int hashCode() {
        // true hashes to 1 and false to 0, in line with equals.
        return this.isLoading ? 1 : 0;
    }

    public String toString() {
        // The label is ShowLoading, not the class name, when searching logs.
        return "ShowLoading(isLoading=" + this.isLoading + ")";
    }
}
