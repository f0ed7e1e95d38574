/*
 * Static setter that writes the root NavigationController into an AddPaymentMethodFragment's
 * package-visible field, storing the argument as given and overwriting any earlier value.
 */
package net.solrarel.app.paymentmethod.add;

import dagger.MembersInjector;

import net.solrarel.app.NavigationController;

public abstract class AddPaymentMethodMembersInjector implements MembersInjector {
    public static void setRootNavigationController(AddPaymentMethodFragment addPaymentMethodFragment, NavigationController navigationController) {
        addPaymentMethodFragment.rootNavigationController = navigationController;
    }
}
