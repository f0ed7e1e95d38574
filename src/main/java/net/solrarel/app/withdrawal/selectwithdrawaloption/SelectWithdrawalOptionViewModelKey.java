/*
 * Returns the fully qualified SelectWithdrawalOptionViewModel class name as a constant string.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption;

public abstract class SelectWithdrawalOptionViewModelKey {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModel";
  }
}
