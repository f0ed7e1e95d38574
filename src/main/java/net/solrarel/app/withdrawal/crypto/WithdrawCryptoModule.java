package net.solrarel.app.withdrawal.crypto;

import injection.MembersInjector;
import net.solrarel.app.NavigationController;

public abstract class WithdrawCryptoModule implements MembersInjector {

    /**
     * Assigns the field directly, so the fragment field must stay non-private.
     */
    public static void injectRootNavigationController(
            WithdrawCryptoFragment instance,
            NavigationController rootNavigationController
    ) {
        instance.rootNavigationController = rootNavigationController;
    }
}
