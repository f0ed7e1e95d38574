/*
 * Static setters that write the root navigation controller and a PreferenceStore into a
 * DashboardFragment's fields. The store goes into the field named settingsHelper, and neither
 * setter checks for null.
 */
package net.solrarel.app.dashboard;

import app.prefs.PreferenceStore;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class DashboardFragmentMembersInjector implements MembersInjector {
  public static void setRootNavigationController(DashboardFragment instance,
                                                 NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }

  public static void setSettingsHelper(DashboardFragment instance,
                                       PreferenceStore settingsHelper) {
    instance.settingsHelper = settingsHelper;
  }
}
