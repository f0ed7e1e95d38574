/*
 * Interface whose injectFragment method supplies dependencies to a WithdrawOverviewFragment.
 */
package net.solrarel.app.withdrawal.overview;

public interface WithdrawOverviewFragmentInjector {
  void injectFragment(WithdrawOverviewFragment object);
}
