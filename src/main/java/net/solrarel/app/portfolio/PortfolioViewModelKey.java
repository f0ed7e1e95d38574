package net.solrarel.app.portfolio;

public abstract class PortfolioViewModelKey implements dagger.internal.d_2 {
    public static String provideViewModelClassName() {
        // Passes the name from PortfolioViewModelName through and casts the result to String.
        return (String) dagger.internal.g_2.e(PortfolioViewModelName.viewModelClassName());
    }
}
