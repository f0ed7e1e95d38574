/*
 * Member-injection setter that writes the given NavigationController into the fragment's
 * rootNavigationController field, with no null check.
 */
package net.solrarel.app.withdrawal.crypto;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class WithdrawCryptoModule implements MembersInjector {

    public static void injectRootNavigationController(
            WithdrawCryptoFragment instance,
            NavigationController rootNavigationController
    ) {
        instance.rootNavigationController = rootNavigationController;
    }
}
