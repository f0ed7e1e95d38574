/*
 * Stateless AchDepositEvent kept as a single INSTANCE; the private constructor prevents creating
 * more.
 */
package net.solrarel.app.ach;

public final class AchDepositStart extends AchDepositEvent {
    public static final AchDepositStart INSTANCE = new AchDepositStart();
    public static final int $stable = 0;

    private AchDepositStart() {
        super();
    }
}
