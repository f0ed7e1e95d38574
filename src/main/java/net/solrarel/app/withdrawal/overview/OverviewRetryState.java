/*
 * Data-free WithdrawOverviewEvent with one shared INSTANCE; with no equals override, comparisons
 * rely on that single identity.
 */
package net.solrarel.app.withdrawal.overview;

import org.jetbrains.annotations.NotNull;

public final class OverviewRetryState extends WithdrawOverviewEvent {
    public static final int $stable = 0;

    @NotNull public static final OverviewRetryState INSTANCE = new OverviewRetryState();

    private OverviewRetryState() {
        super();
    }
}
