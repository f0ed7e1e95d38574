/*
 * Stateless AchDepositListEvent exposed only as INSTANCE; the private constructor prevents any
 * other instance.
 */
package net.solrarel.app.ach.methodslist;

public final class AchMethodsListStart extends AchDepositListEvent {
    public static final AchMethodsListStart INSTANCE = new AchMethodsListStart();
    public static final int $stable = 0;

    private AchMethodsListStart() {
        super();
    }
}
