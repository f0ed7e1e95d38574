package net.solrarel.app.settings.mydevices.details;

import dagger.internal.d_2;

public abstract class MyDeviceDetailsViewModelKeyModule implements d_2 {
  /**
   * The key is the same string as the view model name.
   */
  public static String getViewModelKey() {
    return (String) dagger.internal.g_2.e(MyDeviceDetailsViewModelName.getViewModelName());
  }
}
