/*
 * Base for a Firebase messaging service that injects its members through a lazily built Hilt
 * service component before the superclass's onCreate runs. The component manager is created once
 * under a lock and backs generatedComponent(), which injection casts to
 * FirebaseMessagingServiceInjector; injection runs at most once per instance.
 */
package net.solrarel.app.notifications;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import injection.FirebaseMessagingServiceInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseNotificationService extends com.google.firebase.messaging.FirebaseMessagingService implements GeneratedComponentManager {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseNotificationService() {
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate() so injected fields are already set when superclass
    // start-up work runs.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so any repeat call does nothing.
      injected = true;
      ((FirebaseMessagingServiceInjector) generatedComponent())
          .inject(((FirebaseMessagingService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
