/*
 * Provides the promo ViewModel's class-name string as a key; checkNotNullFromProvides throws if
 * the name comes back null.
 */
package net.solrarel.app.protosimplepromo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProToSimplePromoViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ProToSimplePromoViewModelNames.getViewModelClassName());
    }
}
