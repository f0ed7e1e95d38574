package net.solrarel.app.settings.notifications.addpricealert;

import dagger.internal.d_2;

public abstract class AddPriceAlertViewModelKeyModule implements d_2 {
  /**
   * The key is the same string as the view model name.
   */
  public static String getViewModelKey() {
    return (String) dagger.internal.g_2.e(AddPriceAlertViewModelName.getViewModelName());
  }
}
