/*
 * Gives the fully qualified view model class name that WithdrawalViewModelKeyProvider returns.
 */
package net.solrarel.app.withdrawal.fiat;

public abstract class WithdrawalViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.fiat.WithdrawalViewModel";
  }
}
