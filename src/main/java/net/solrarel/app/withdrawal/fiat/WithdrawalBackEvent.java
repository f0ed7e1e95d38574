/*
 * Stateless singleton WithdrawalEvent. It has no equals override, so callers compare it by
 * reference to INSTANCE.
 */
package net.solrarel.app.withdrawal.fiat;

public final class WithdrawalBackEvent extends WithdrawalEvent {
   public static final int $stable = 0;
   public static final WithdrawalBackEvent INSTANCE = new WithdrawalBackEvent();

   private WithdrawalBackEvent() {
      super();
   }
}
