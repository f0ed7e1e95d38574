/*
 * Supplies the notifications view model key: the fixed name after a null check.
 */
package net.solrarel.app.settings.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotificationsViewModelKeyModule implements Factory {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null; the literal name never is.
    return Preconditions.checkNotNullFromProvides(NotificationsViewModelName.getViewModelName());
  }
}
