/*
 * Declares the call through which the generated component injects an AchDepositOverviewFragment.
 */
package net.solrarel.app.ach.overview;

public interface AchDepositOverviewFragmentInjector {
  void inject(AchDepositOverviewFragment achDepositOverviewFragment);
}
