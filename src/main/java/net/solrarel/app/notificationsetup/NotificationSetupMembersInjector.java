package net.solrarel.app.notificationsetup;

import app.callbacks.SettingsCallbacks;
import dagger.MembersInjector;

public abstract class NotificationSetupMembersInjector implements MembersInjector {
  /**
   * Assigns the field directly, so settingsNavigationController must be visible in this package.
   */
  public static void injectSettingsNavigationController(NotificationSetupFragment instance, SettingsCallbacks settingsNavigationController) {
    instance.settingsNavigationController = settingsNavigationController;
  }
}
