/*
 * Gives the fully qualified view model class name that WithdrawalConfirmViewModelKeyProvider
 * returns as a key.
 */
package net.solrarel.app.withdrawal.fiatconfirm;

public abstract class WithdrawalConfirmViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModel";
  }
}
