/*
 * Tells a PinUnlockManager when its lifecycle owner goes to the foreground or background: ON_START
 * calls moveToForeground, ON_STOP calls moveToBackground, and every other event is ignored.
 */
package net.solrarel.common.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PinUnlockManager_LifecycleAdapter implements GeneratedAdapter {
  final PinUnlockManager pinUnlockManager;

  PinUnlockManager_LifecycleAdapter(PinUnlockManager pinUnlockManager) {
    this.pinUnlockManager = pinUnlockManager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call always runs; with one, the call runs only when the logger
      // approves this method name for the current dispatch.
      if (!hasLogger || logger.approveCall("moveToForeground", 1)) {
        pinUnlockManager.moveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("moveToBackground", 1)) {
        pinUnlockManager.moveToBackground();
      }
      return;
    }
  }
}
