/*
 * Static setter that writes the injected SessionCallbacks straight into the fragment's
 * package-visible field, with no null check or copy.
 */
package net.solrarel.app.settings.changepassword;

import app.callbacks.SessionCallbacks;

import dagger.MembersInjector;

public abstract class ChangePasswordFragmentMembersInjector implements MembersInjector {

    public static void setMainActivityNavigationController(ChangePasswordFragment instance, SessionCallbacks mainActivityNavigationController) {
        instance.mainActivityNavigationController = mainActivityNavigationController;
    }

}
