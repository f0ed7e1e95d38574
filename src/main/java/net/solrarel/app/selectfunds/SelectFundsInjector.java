/*
 * SelectFundsFragmentBase casts its generated component to this to inject a
 * DepositSelectFundsFragment.
 */
package net.solrarel.app.selectfunds;

public interface SelectFundsInjector {
  void inject(DepositSelectFundsFragment target);
}
