package net.solrarel.app.settings.mydevices;

import app.callbacks.SettingsCallbacks;

public abstract class MyDevicesMembersInjector implements p8.b_2 {
  /**
   * Writes the field directly, so it must stay package-visible; null is stored.
   */
  public static void injectSettingsNavigationController(MyDevicesFragment instance,
      SettingsCallbacks settingsNavigationController) {
    instance.settingsNavigationController = settingsNavigationController;
  }
}
