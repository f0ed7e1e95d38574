/*
 * Stateless singleton WithdrawalEvent. Because equals is not overridden, it matches only by
 * reference to INSTANCE.
 */
package net.solrarel.app.withdrawal.fiat;

public final class WithdrawalLoadingEvent extends WithdrawalEvent {
   public static final int $stable = 0;
   public static final WithdrawalLoadingEvent INSTANCE = new WithdrawalLoadingEvent();

   private WithdrawalLoadingEvent() {
      super();
   }
}
