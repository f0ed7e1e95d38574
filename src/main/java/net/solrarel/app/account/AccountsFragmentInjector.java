/*
 * Declares the call through which the generated component injects an AccountSelectFragment.
 */
package net.solrarel.app.account;

public interface AccountsFragmentInjector {
  void inject(AccountSelectFragment accountSelectFragment);
}
