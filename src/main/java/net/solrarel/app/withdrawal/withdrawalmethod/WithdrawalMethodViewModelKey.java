/*
 * Returns the view model's fully qualified class name as a fixed string.
 */
package net.solrarel.app.withdrawal.withdrawalmethod;

public abstract class WithdrawalMethodViewModelKey {
   public static String getViewModelClassName() {
      return "net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModel";
   }
}
