/*
 * Injection contract the generated component implements for the notifications fragment.
 */
package net.solrarel.app.settings.notifications;

public interface NotificationsFragmentInjector {
  void inject(NotificationsFragment fragment);
}
