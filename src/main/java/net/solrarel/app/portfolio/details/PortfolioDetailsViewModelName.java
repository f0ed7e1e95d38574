/*
 * Supplies the fully qualified view model class name that PortfolioDetailsViewModelKeyProvider
 * returns as its key.
 */
package net.solrarel.app.portfolio.details;

public abstract class PortfolioDetailsViewModelName {
    public static String getViewModelClassName() {
        return "net.solrarel.app.portfolio.details.PortfolioDetailsViewModel";
    }
}
