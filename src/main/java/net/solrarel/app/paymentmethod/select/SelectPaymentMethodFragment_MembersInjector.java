/*
 * Static helper that assigns the supplied NavigationController to the fragment's
 * rootNavigationController field, doing no checks and holding no state.
 */
package net.solrarel.app.paymentmethod.select;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class SelectPaymentMethodFragment_MembersInjector
        implements MembersInjector {

    public static void injectRootNavigationController(
            SelectPaymentMethodFragment instance,
            NavigationController rootNavigationController
    ) {
        instance.rootNavigationController = rootNavigationController;
    }

}
