/*
 * Gives the fully qualified view model class name that WithdrawalConfirmCryptoKeyProvider returns
 * as a key.
 */
package net.solrarel.app.withdrawal.cryptoconfirm;

public abstract class WithdrawalConfirmCryptoViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoViewModel";
  }
}
