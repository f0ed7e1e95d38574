/*
 * Static setters that write a router, a PricePeriodStore and a main navigator straight into
 * MainActivity's fields.
 */
package net.solrarel.app.main;

import net.solrarel.app.AppRouter;

import app.contracts.PricePeriodStore;
import dagger.MembersInjector;

public abstract class MainActivityMembersInjector implements MembersInjector {
  /**
   * Each setter stores its argument exactly as given, null included.
   */
  public static void injectAppRouter(MainActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectAppTickerWidgetProvider(MainActivity instance,
      PricePeriodStore appTickerWidgetProvider) {
    instance.appTickerWidgetProvider = appTickerWidgetProvider;
  }

  public static void injectMainActivityNavigation(MainActivity instance,
      MainNavigator mainActivityNavigation) {
    instance.mainActivityNavigation = mainActivityNavigation;
  }
}
