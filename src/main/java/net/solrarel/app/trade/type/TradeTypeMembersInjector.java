package net.solrarel.app.trade.type;

import app.prefs.PreferenceStore;

public abstract class TradeTypeMembersInjector implements p8.b_2 {

  public static void injectSettingsHelper(TradeTypeFragment instance, PreferenceStore settingsHelper) {
    // Direct field write, so settingsHelper must not be private in TradeTypeFragment.
    instance.settingsHelper = settingsHelper;
  }
}
