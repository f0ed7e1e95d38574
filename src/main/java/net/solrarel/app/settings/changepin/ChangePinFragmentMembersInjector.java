/*
 * Static setters that write injected callback objects straight into the change-PIN fragment's
 * package-visible fields, with no null check or copy.
 */
package net.solrarel.app.settings.changepin;

import app.callbacks.DismissCallbacks;
import app.callbacks.SessionCallbacks;

import dagger.MembersInjector;

public abstract class ChangePinFragmentMembersInjector implements MembersInjector {

    public static void setMainActivityNavigationController(ChangePinFragment instance, SessionCallbacks mainActivityNavigationController) {
        instance.mainActivityNavigationController = mainActivityNavigationController;
    }

    /**
     * Independent of the other setter, so the two may run in either order; each only assigns its
     * own field.
     */
    public static void setNavigationController(ChangePinFragment instance, DismissCallbacks navigationController) {
        instance.navigationController = navigationController;
    }

}
