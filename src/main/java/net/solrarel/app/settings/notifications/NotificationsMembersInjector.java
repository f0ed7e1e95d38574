/*
 * Static setter that injection code calls to give the notifications fragment its settings
 * navigation callbacks.
 */
package net.solrarel.app.settings.notifications;

import app.callbacks.SettingsCallbacks;
import dagger.MembersInjector;

public abstract class NotificationsMembersInjector implements MembersInjector {
  public static void injectSettingsNavigationController(NotificationsFragment instance,
      SettingsCallbacks settingsNavigationController) {
    // Assigns the field directly, so it cannot become private.
    instance.settingsNavigationController = settingsNavigationController;
  }
}
