/*
 * Static setter that writes the injected SettingsCallbacks straight into the close-account
 * password fragment's package-visible field, with no null check.
 */
package net.solrarel.app.settings.closeaccount.password;

import app.callbacks.SettingsCallbacks;

import dagger.MembersInjector;

public abstract class CloseAccountPasswordFragmentMembersInjector implements MembersInjector {

    public static void setSettingsNavigationController(CloseAccountPasswordFragment instance, SettingsCallbacks settingsNavigationController) {
        instance.settingsNavigationController = settingsNavigationController;
    }

}
