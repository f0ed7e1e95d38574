package net.solrarel.app.settings.accountsettings;

public abstract class AccountSettingsViewModelKeys implements dagger.internal.d_2 {
    public static String getViewModelClassName() {
        // Returns the literal from AccountSettingsViewModelNames after passing it through g_2.e.
        return (String) dagger.internal.g_2.e(AccountSettingsViewModelNames.getViewModelClassName());
    }
}
