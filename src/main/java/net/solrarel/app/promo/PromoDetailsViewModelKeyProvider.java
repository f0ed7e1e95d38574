package net.solrarel.app.promo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromoDetailsViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        // The key is the class name from PromoDetailsViewModelName, passed through Preconditions.checkNotNullFromProvides and cast.
        return Preconditions.checkNotNullFromProvides(PromoDetailsViewModelName.getViewModelClassName());
    }
}
