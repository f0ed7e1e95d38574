package injection;

import net.solrarel.app.notifications.FirebaseMessagingService;

/**
 * BaseNotificationService casts the generated component to this type to inject the service.
 */
public interface FirebaseMessagingServiceInjector {
    void inject(FirebaseMessagingService firebaseMessagingService);
}
