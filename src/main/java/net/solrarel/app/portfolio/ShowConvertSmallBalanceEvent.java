/*
 * Portfolio event with no data, shared through INSTANCE because the constructor is private.
 * Equality depends only on the type, so hashCode returns one fixed value for every instance.
 */
package net.solrarel.app.portfolio;

public final class ShowConvertSmallBalanceEvent extends PortfolioEvent {
    public static final int $stable = 0;
    public static final ShowConvertSmallBalanceEvent INSTANCE = new ShowConvertSmallBalanceEvent();

    private ShowConvertSmallBalanceEvent() {
        super();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowConvertSmallBalanceEvent;
    }

    public int hashCode() {
        return 153570033;
    }

    public String toString() {
        return "ShowConvertSmallBalance";
    }
}
