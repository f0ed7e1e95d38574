package net.solrarel.app.settings.notifications;

import dagger.internal.d_2;

public abstract class NotificationsViewModelKeyModule implements d_2 {
  /**
   * The key is the same string as the view model name.
   */
  public static String getViewModelKey() {
    return (String) dagger.internal.g_2.e(NotificationsViewModelName.getViewModelName());
  }
}
