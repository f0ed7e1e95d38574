/*
 * Stateless AchDepositEvent exposed only as INSTANCE; the private constructor prevents more, so
 * identity comparison is enough.
 */
package net.solrarel.app.ach.overview;

public final class AchDepositOverviewEmpty extends AchDepositEvent {
    public static final AchDepositOverviewEmpty INSTANCE = new AchDepositOverviewEmpty();
    public static final int $stable = 0;

    private AchDepositOverviewEmpty() {
        super();
    }
}
