package net.solrarel.app.appwidget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.h_2;

import widget.TickerWidgetInjector;

import x8.c_2;
import x8.e_2;

public abstract class HiltRemoteViewsService extends RemoteViewsService implements c_2 {
  /**
   * Volatile, so the unlocked first read sees a fully built manager written by another thread.
   */
  private volatile h_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  HiltRemoteViewsService() {}

  public final h_2 getComponentManager() {
    // Double-checked locking: createComponentManager runs at most once even with concurrent
    // callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  protected void injectService() {
    if (!injected) {
      // Set before inject is called, so a second call does nothing even if inject throws.
      injected = true;
      ((TickerWidgetInjector) v()).inject(((TickerWidgetService) e_2.a(this)));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so fields are set before any later service callback
    // uses them.
    injectService();
    super.onCreate();
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
