/*
 * Declares the call through which the generated component injects an AchDepositFragment.
 */
package net.solrarel.app.ach;

public interface AchDepositFragmentInjector {
  void inject(AchDepositFragment achDepositFragment);
}
