/*
 * Singleton loaded-state value: the private constructor makes INSTANCE the only instance, so
 * callers can compare against it by identity.
 */
package net.solrarel.app.portfolio.details;

public final class PortfolioDetailsStateLoaded extends PortfolioDetailsConstants {
   public static final int $stable = 0;
   public static final PortfolioDetailsStateLoaded INSTANCE = new PortfolioDetailsStateLoaded();

   private PortfolioDetailsStateLoaded() {
      super();
   }
}
