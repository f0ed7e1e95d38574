/*
 * Declares the hook that injects a BaseFragment; InjectableFragment.injectMembers calls it.
 */
package net.solrarel.app.base;

public interface AnalyticsFragmentInjector {
  void injectAnalyticsFragment(BaseFragment analyticsFragment);
}
