/*
 * Stateless AchDepositListEvent exposed only as INSTANCE; the private constructor keeps it the
 * sole object of its class.
 */
package net.solrarel.app.ach.methodslist;

public final class AchMethodsListDone extends AchDepositListEvent {
    public static final AchMethodsListDone INSTANCE = new AchMethodsListDone();
    public static final int $stable = 0;

    private AchMethodsListDone() {
        super();
    }
}
