/*
 * Stores the given NavigationController in the payment methods fragment's rootNavigationController
 * field, with no null check, so null is stored as is.
 */
package net.solrarel.app.settings.paymentmethods;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class PaymentMethodsFragment_MembersInjector
        implements MembersInjector {
    public static void injectRootNavigationController(PaymentMethodsFragment _this,
                                                      NavigationController rootNavigationController) {
        _this.rootNavigationController = rootNavigationController;
    }
}
