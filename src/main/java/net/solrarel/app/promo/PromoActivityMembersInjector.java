/*
 * Static helper writing a NavigationController straight into a PromoDetailsFragment's
 * navigationController field by direct assignment.
 */
package net.solrarel.app.promo;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class PromoActivityMembersInjector implements MembersInjector {
    public static void injectNavigationController(PromoDetailsFragment promoFragment, NavigationController navigationController) {
        promoFragment.navigationController = navigationController;
    }
}
