/*
 * Provides the view model key string, passed through Dagger's provides-null check, which throws
 * only if the value were null.
 */
package net.solrarel.app.paymentmethod.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddPaymentMethodViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(AddPaymentMethodViewModelKey.getViewModelClassName());
    }
}
