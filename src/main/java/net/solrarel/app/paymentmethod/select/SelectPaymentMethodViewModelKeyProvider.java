/*
 * Supplies the view-model key as the class-name string, throwing NullPointerException if that name
 * is null.
 */
package net.solrarel.app.paymentmethod.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelectPaymentMethodViewModelKeyProvider implements Factory {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(SelectPaymentMethodViewModelName.className());
    }

}
