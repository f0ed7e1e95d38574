package net.solrarel.app.paymentmethod.add;

import injection.FieldInjector;

import net.solrarel.app.NavigationController;

/**
 * The setter writes the field directly, so rootNavigationController on AddPaymentMethodFragment
 * cannot be private.
 */
public abstract class AddPaymentMethodMembersInjector implements FieldInjector {
    public static void setRootNavigationController(AddPaymentMethodFragment addPaymentMethodFragment, NavigationController navigationController) {
        addPaymentMethodFragment.rootNavigationController = navigationController;
    }
}
