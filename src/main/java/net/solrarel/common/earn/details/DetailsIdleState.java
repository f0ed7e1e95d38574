/*
 * A stateless EarnDetailItem exposed as one shared INSTANCE, since the constructor is private.
 */
package net.solrarel.common.earn.details;

public final class DetailsIdleState extends EarnDetailItem {
    public static final int $stable = 0;
    public static final DetailsIdleState INSTANCE = new DetailsIdleState();

    private DetailsIdleState() {
        super();
    }
}
