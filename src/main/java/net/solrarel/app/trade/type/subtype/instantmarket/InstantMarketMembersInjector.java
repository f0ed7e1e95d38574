/*
 * Static setters that member injection calls to assign an InstantMarketFragment's crashLogger and
 * navigationController. Each one writes the field directly, so those fields must be visible from
 * this package.
 */
package net.solrarel.app.trade.type.subtype.instantmarket;

import app.core.CrashLogger;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class InstantMarketMembersInjector implements MembersInjector {

  public static void injectCrashLogger(InstantMarketFragment instance, CrashLogger crashLogger) {
    instance.crashLogger = crashLogger;
  }

  public static void injectNavigationController(InstantMarketFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
