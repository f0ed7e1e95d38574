package net.solrarel.app.withdrawal.cryptotwofa;

import net.solrarel.app.NavigationController;

public abstract class Withdrawal2FaCryptoMembersInjector implements p8.b_2 {
    /**
     * Assigns the field directly, so that field must stay accessible from this package.
     */
    public static void injectRootNavigationController(CryptoTwoFaFragment instance,
         NavigationController rootNavigationController) {
        instance.rootNavigationController = rootNavigationController;
    }
}
