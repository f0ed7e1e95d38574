/*
 * Holds the constant key string naming the notifications view model class.
 */
package net.solrarel.app.settings.notifications;

public abstract class NotificationsViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.settings.notifications.NotificationsViewModel";
  }
}
