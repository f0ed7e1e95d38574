/*
 * Static setter that injection code calls to hand the device list fragment its settings navigation
 * callbacks.
 */
package net.solrarel.app.settings.mydevices;

import app.callbacks.SettingsCallbacks;
import dagger.MembersInjector;

public abstract class MyDevicesMembersInjector implements MembersInjector {
  public static void injectSettingsNavigationController(MyDevicesFragment instance,
      SettingsCallbacks settingsNavigationController) {
    // Writes the field directly, so it must stay visible inside this package.
    instance.settingsNavigationController = settingsNavigationController;
  }
}
