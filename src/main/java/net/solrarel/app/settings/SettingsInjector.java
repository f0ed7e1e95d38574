/*
 * SettingsFragmentBase casts its generated component to this to inject a SettingsFragment.
 */
package net.solrarel.app.settings;

public interface SettingsInjector {
  void inject(SettingsFragment target);
}
