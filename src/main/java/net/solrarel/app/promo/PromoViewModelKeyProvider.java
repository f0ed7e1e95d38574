package net.solrarel.app.promo;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class PromoViewModelKeyProvider implements d_2 {
    public static String getViewModelKey() {
        // The key is the class name from PromoViewModelName, passed through g_2.e and cast.
        return (String) g_2.e(PromoViewModelName.getViewModelClassName());
    }
}
