/*
 * Returns the fully qualified WithdrawOverviewViewModel class name as a constant string.
 */
package net.solrarel.app.withdrawal.overview;

public abstract class WithdrawOverviewViewModelKey {
  public static String viewModelClassName() {
    return "net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModel";
  }
}
