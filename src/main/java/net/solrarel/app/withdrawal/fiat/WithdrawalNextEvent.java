/*
 * Stateless singleton WithdrawalEvent. Because equals is not overridden, it is compared by
 * reference to INSTANCE.
 */
package net.solrarel.app.withdrawal.fiat;

public final class WithdrawalNextEvent extends WithdrawalEvent {
   public static final int $stable = 0;
   public static final WithdrawalNextEvent INSTANCE = new WithdrawalNextEvent();

   private WithdrawalNextEvent() {
      super();
   }
}
