/*
 * Static setters that write the injected session and settings callbacks straight into the
 * close-account fragment's package-visible fields, with no null check.
 */
package net.solrarel.app.settings.closeaccount.root;

import app.callbacks.SessionCallbacks;
import app.callbacks.SettingsCallbacks;

import dagger.MembersInjector;

public abstract class CloseAccountFragmentMembersInjector implements MembersInjector {

    public static void setMainActivityNavigationController(CloseAccountFragment instance, SessionCallbacks mainActivityNavigationController) {
        instance.mainActivityNavigationController = mainActivityNavigationController;
    }

    /**
     * Separate from the session setter, so the two may run in either order; each only assigns its
     * own field.
     */
    public static void setSettingsNavigationController(CloseAccountFragment instance, SettingsCallbacks settingsNavigationController) {
        instance.settingsNavigationController = settingsNavigationController;
    }

}
