/*
 * Stateless AchDepositEvent available only as INSTANCE; its private constructor allows no further
 * instances.
 */
package net.solrarel.app.ach.overview;

public final class AchDepositOverviewReady extends AchDepositEvent {
    public static final AchDepositOverviewReady INSTANCE = new AchDepositOverviewReady();
    public static final int $stable = 0;

    private AchDepositOverviewReady() {
        super();
    }
}
