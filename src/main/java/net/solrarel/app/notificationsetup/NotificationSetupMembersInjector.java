package net.solrarel.app.notificationsetup;

import app.callbacks.SettingsCallbacks;

public abstract class NotificationSetupMembersInjector implements p8.b_2 {
  /**
   * Assigns the field directly, so settingsNavigationController must be visible in this package.
   */
  public static void injectSettingsNavigationController(NotificationSetupFragment instance, SettingsCallbacks settingsNavigationController) {
    instance.settingsNavigationController = settingsNavigationController;
  }
}
