/*
 * Component contract for injecting members into an AddExchangeFragment.
 */
package net.solrarel.app.withdrawal.addexchange;

public interface AddExchangeInjector{
  void inject(AddExchangeFragment addExchangeFragment);
}
