/*
 * Portfolio event with no data, reached through the single INSTANCE. equals checks only the type,
 * and hashCode is a fixed constant to match.
 */
package net.solrarel.app.portfolio;

public final class ShowSecureAccountEvent extends PortfolioEvent {
    public static final int $stable = 0;
    public static final ShowSecureAccountEvent INSTANCE = new ShowSecureAccountEvent();

    private ShowSecureAccountEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowSecureAccountEvent;
    }

    public int hashCode() {
        return -50273637;
    }

    public String toString() {
        return "ShowSecureAccountEvent";
    }
}
