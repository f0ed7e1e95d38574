/*
 * Static setter that writes a NavigationController straight into an EarnFragment's field, keeping
 * no state.
 */
package net.solrarel.app.earn;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class EarnMembersInjector implements MembersInjector {

    public static void injectNavigationController(EarnFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }
}
