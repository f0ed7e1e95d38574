package net.solrarel.app.settings.changepassword;

import app.callbacks.SessionCallbacks;

import p8.b_2;

public abstract class ChangePasswordFragmentMembersInjector implements b_2 {

    /**
     * Assigns the field directly, so mainActivityNavigationController must stay visible within
     * this package.
     */
    public static void setMainActivityNavigationController(ChangePasswordFragment instance, SessionCallbacks mainActivityNavigationController) {
        instance.mainActivityNavigationController = mainActivityNavigationController;
    }

}
