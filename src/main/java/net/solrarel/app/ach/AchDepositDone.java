/*
 * Stateless AchDepositEvent with one shared INSTANCE; the private constructor blocks other
 * instances, so identity comparison works.
 */
package net.solrarel.app.ach;

public final class AchDepositDone extends AchDepositEvent {
    public static final AchDepositDone INSTANCE = new AchDepositDone();
    public static final int $stable = 0;

    private AchDepositDone() {
        super();
    }
}
