/*
 * Static setter that writes a NavigationController into CryptoTwoFaFragment's
 * rootNavigationController field. It does no null check and overwrites any earlier value.
 */
package net.solrarel.app.withdrawal.cryptotwofa;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class Withdrawal2FaCryptoMembersInjector implements MembersInjector {
    public static void injectRootNavigationController(CryptoTwoFaFragment instance,
         NavigationController rootNavigationController) {
        instance.rootNavigationController = rootNavigationController;
    }
}
