/*
 * Stateless singleton WithdrawalEvent. It has no equals override, so identity with INSTANCE is the
 * only match.
 */
package net.solrarel.app.withdrawal.fiat;

public final class WithdrawalDoneEvent extends WithdrawalEvent {
   public static final int $stable = 0;
   public static final WithdrawalDoneEvent INSTANCE = new WithdrawalDoneEvent();

   private WithdrawalDoneEvent() {
      super();
   }
}
