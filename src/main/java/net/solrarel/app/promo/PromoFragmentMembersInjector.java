/*
 * Static helper writing a NavigationController straight into a PromoFragment's
 * navigationController field by direct assignment.
 */
package net.solrarel.app.promo;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class PromoFragmentMembersInjector implements MembersInjector {
    public static void injectNavigationController(PromoFragment promoFragment, NavigationController navigationController) {
        promoFragment.navigationController = navigationController;
    }
}
