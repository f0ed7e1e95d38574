/*
 * Static setter that stores a NavigationController in TradeviewDataFragment's navigationController
 * field. It needs that field visible in this package and does not check for null.
 */
package net.solrarel.app.tradeview.data;

import dagger.MembersInjector;

import net.solrarel.app.NavigationController;

public abstract class DataScreenMembersInjector implements MembersInjector<TradeviewDataFragment> {
  public static void injectNavigationController(TradeviewDataFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
