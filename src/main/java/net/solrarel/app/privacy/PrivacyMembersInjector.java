/*
 * Static helper that assigns a NavigationController to a PrivacyDialogFragment2's
 * navigationController field, which must therefore be visible from this package.
 */
package net.solrarel.app.privacy;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class PrivacyMembersInjector implements MembersInjector {
    public static void injectNavigationController(PrivacyDialogFragment2 privacyDialogFragment2, NavigationController navigationController) {
        privacyDialogFragment2.navigationController = navigationController;
    }
}
