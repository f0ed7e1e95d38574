package net.solrarel.app.settings.notifications;

import app.callbacks.SettingsCallbacks;

public abstract class NotificationsMembersInjector implements p8.b_2 {
  /**
   * Writes the field directly, so it must stay package-visible; null is stored.
   */
  public static void injectSettingsNavigationController(NotificationsFragment instance,
      SettingsCallbacks settingsNavigationController) {
    instance.settingsNavigationController = settingsNavigationController;
  }
}
