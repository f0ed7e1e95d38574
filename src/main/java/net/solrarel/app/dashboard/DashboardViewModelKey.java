/*
 * Supplies the fully qualified dashboard view model class name as a fixed string key.
 */
package net.solrarel.app.dashboard;

public abstract class DashboardViewModelKey {
  public static String getViewModelClassName() {
    return "net.solrarel.app.dashboard.DashboardViewModel";
  }
}
