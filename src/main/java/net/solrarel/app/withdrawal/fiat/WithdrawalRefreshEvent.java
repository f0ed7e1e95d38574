/*
 * Stateless singleton WithdrawalEvent. Because equals is not overridden, checks for it must use
 * identity with INSTANCE.
 */
package net.solrarel.app.withdrawal.fiat;

public final class WithdrawalRefreshEvent extends WithdrawalEvent {
   public static final int $stable = 0;
   public static final WithdrawalRefreshEvent INSTANCE = new WithdrawalRefreshEvent();

   private WithdrawalRefreshEvent() {
      super();
   }
}
