/*
 * AccountSettingsFragmentBase casts its generated component to this to inject an
 * AccountSettingsFragment.
 */
package net.solrarel.app.settings.accountsettings;

public interface AccountSettingsInjector {
  void inject(AccountSettingsFragment target);
}
