/*
 * Static helper that writes a NavigationController into a DepositCryptoFragment's
 * rootNavigationController field by direct assignment, so that field must stay visible from this
 * package.
 */
package net.solrarel.app.portfolio.deposit;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class DepositMembersInjector implements MembersInjector {
    public static void injectNavigationController(DepositCryptoFragment depositCryptoFragment, NavigationController navigationController) {
        depositCryptoFragment.rootNavigationController = navigationController;
    }
}
