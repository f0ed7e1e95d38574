/*
 * Returns the payment methods view model class name, and fails rather than handing back null if
 * the source returns null.
 */
package net.solrarel.app.settings.paymentmethods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PaymentMethodsViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PaymentMethodsViewModelNames.getViewModelClassName());
    }
}
