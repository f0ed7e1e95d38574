/*
 * Base RemoteViewsService that lazily builds a ServiceComponentManager and uses its component to
 * inject the concrete TickerWidgetService in onCreate, before super.onCreate runs.
 * generatedComponent always goes through getComponentManager, so the manager is created on first
 * use by whichever caller asks first. The injected flag limits injection to one run per instance.
 */
package net.solrarel.app.appwidget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import widget.TickerWidgetInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltRemoteViewsService extends RemoteViewsService implements GeneratedComponentManager {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltRemoteViewsService() {}

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
   * and the lock ensures only one is created.
   */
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

  protected void injectService() {
    if (!injected) {
      injected = true;
      ((TickerWidgetInjector) generatedComponent()).inject(((TickerWidgetService) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onCreate() {
    injectService();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
