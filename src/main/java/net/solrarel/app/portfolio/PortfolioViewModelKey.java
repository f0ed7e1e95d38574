/*
 * Supplies the portfolio view model's class name; checkNotNullFromProvides fails if that name
 * comes back null.
 */
package net.solrarel.app.portfolio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PortfolioViewModelKey implements Factory {
    public static String provideViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PortfolioViewModelName.viewModelClassName());
    }
}
