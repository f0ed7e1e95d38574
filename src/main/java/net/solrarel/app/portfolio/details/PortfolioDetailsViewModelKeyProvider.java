package net.solrarel.app.portfolio.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PortfolioDetailsViewModelKeyProvider implements Factory {
    /**
     * The key is the class name from PortfolioDetailsViewModelName, passed through Preconditions.checkNotNullFromProvides and cast.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(PortfolioDetailsViewModelName.getViewModelClassName());
    }
}
