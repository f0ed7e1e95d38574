/*
 * Interface whose inject method supplies dependencies to a SelectWithdrawalOptionFragment.
 */
package net.solrarel.app.withdrawal.selectwithdrawaloption;

public interface SelectWithdrawalOptionFragmentInjector {
  void inject(SelectWithdrawalOptionFragment object);
}
