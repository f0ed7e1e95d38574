package net.solrarel.app.settings.closeaccount.password;

import app.callbacks.SettingsCallbacks;

import p8.b_2;

public abstract class CloseAccountPasswordFragmentMembersInjector implements b_2 {

    /**
     * Assigns the field directly, so settingsNavigationController must stay visible within this
     * package.
     */
    public static void setSettingsNavigationController(CloseAccountPasswordFragment instance, SettingsCallbacks settingsNavigationController) {
        instance.settingsNavigationController = settingsNavigationController;
    }

}
