/*
 * A single static setter writes the SettingsCallbacks dependency directly into an
 * AccountSettingsFragment field, replacing any earlier value without a null check.
 */
package net.solrarel.app.settings.accountsettings;

import app.callbacks.SettingsCallbacks;
import dagger.MembersInjector;

public abstract class AccountSettingsMembersInjector implements MembersInjector {
    public static void injectSettingsNavigationController(AccountSettingsFragment instance,
            SettingsCallbacks settingsNavigationController) {
        instance.settingsNavigationController = settingsNavigationController;
    }
}
