/*
 * Static setter that assigns a NavigationController directly to an EarnDetailsFragment's field,
 * keeping no state of its own.
 */
package net.solrarel.app.earn.details;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class DetailsMembersInjector implements MembersInjector {

    public static void injectNavigationController(EarnDetailsFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }
}
