package net.solrarel.app.settings.mydevices;

import dagger.internal.d_2;

public abstract class MyDevicesViewModelKeyModule implements d_2 {
  /**
   * The key is the same string as the view model name.
   */
  public static String getViewModelKey() {
    return (String) dagger.internal.g_2.e(MyDevicesViewModelName.getViewModelName());
  }
}
