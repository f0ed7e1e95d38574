/*
 * Declares the hook that injects dependencies into a DashboardFragment.
 */
package net.solrarel.app.dashboard;

public interface DashboardFragmentInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
