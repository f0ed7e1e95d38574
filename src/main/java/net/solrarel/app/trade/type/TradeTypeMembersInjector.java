/*
 * Static setter that member injection uses to assign a PreferenceStore to a TradeTypeFragment's
 * settingsHelper field.
 */
package net.solrarel.app.trade.type;

import app.prefs.PreferenceStore;
import dagger.MembersInjector;

public abstract class TradeTypeMembersInjector implements MembersInjector {

  public static void injectSettingsHelper(TradeTypeFragment instance, PreferenceStore settingsHelper) {
    instance.settingsHelper = settingsHelper;
  }
}
