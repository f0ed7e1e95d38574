/*
 * Returns a fixed view model class name, which AccountSettingsViewModelKeys passes through a
 * non-null check.
 */
package net.solrarel.app.settings.accountsettings;

public abstract class AccountSettingsViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.settings.accountsettings.AccountSettingsViewModel";
    }
}
