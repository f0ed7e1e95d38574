package net.solrarel.app.paymentmethod.select;

import net.solrarel.app.NavigationController;

import p8.b_2;

public abstract class SelectPaymentMethodFragment_MembersInjector
        implements b_2 {

    /**
     * Writes the field directly, so it must not be private. A null argument is stored unchanged.
     */
    public static void injectRootNavigationController(
            SelectPaymentMethodFragment instance,
            NavigationController rootNavigationController
    ) {
        instance.rootNavigationController = rootNavigationController;
    }

}
