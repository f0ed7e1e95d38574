/*
 * Singleton loading-state value: the private constructor leaves INSTANCE as the only instance, so
 * callers can compare against it by identity.
 */
package net.solrarel.app.portfolio.details;

public final class PortfolioDetailsStateLoading extends PortfolioDetailsConstants {
    public static final int $stable = 0;
    public static final PortfolioDetailsStateLoading INSTANCE = new PortfolioDetailsStateLoading();

    private PortfolioDetailsStateLoading() {
        super();
    }
}
