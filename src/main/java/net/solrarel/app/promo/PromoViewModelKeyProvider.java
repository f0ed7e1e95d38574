package net.solrarel.app.promo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PromoViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        // The key is the class name from PromoViewModelName, passed through Preconditions.checkNotNullFromProvides and cast.
        return Preconditions.checkNotNullFromProvides(PromoViewModelName.getViewModelClassName());
    }
}
