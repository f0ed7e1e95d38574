package net.solrarel.app.portfolio;

/** Class name of the portfolio view model, used as its key. */
public abstract class PortfolioViewModelName {
    /**
     * A literal, so renaming or moving the view model class needs this updated.
     */
    public static String viewModelClassName() {
        return "net.solrarel.app.portfolio.PortfolioViewModel";
    }
}
