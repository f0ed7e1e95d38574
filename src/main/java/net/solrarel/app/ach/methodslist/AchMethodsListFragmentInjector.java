/*
 * Declares the call through which the generated component injects an AchDepositListFragment.
 */
package net.solrarel.app.ach.methodslist;

public interface AchMethodsListFragmentInjector {
  void inject(AchDepositListFragment achMethodListFragment);
}
