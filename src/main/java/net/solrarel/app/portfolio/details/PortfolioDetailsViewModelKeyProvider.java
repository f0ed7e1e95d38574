package net.solrarel.app.portfolio.details;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class PortfolioDetailsViewModelKeyProvider implements d_2 {
    /**
     * The key is the class name from PortfolioDetailsViewModelName, passed through g_2.e and cast.
     */
    public static String getViewModelKey() {
        return (String) g_2.e(PortfolioDetailsViewModelName.getViewModelClassName());
    }
}
