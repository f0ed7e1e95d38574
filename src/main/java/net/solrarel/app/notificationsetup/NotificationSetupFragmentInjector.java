package net.solrarel.app.notificationsetup;

/**
 * Implemented by the generated component that BaseNotificationSetupFragment casts before
 * injecting.
 */
public interface NotificationSetupFragmentInjector {
  void inject(NotificationSetupFragment notificationSetupFragment);
}
