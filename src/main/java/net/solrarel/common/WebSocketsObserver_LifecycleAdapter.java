/*
 * Connects a WebSocketsObserver while its lifecycle owner is started and disconnects it when
 * stopped: ON_START calls connect, ON_STOP calls disconnect, and every other event does nothing.
 */
package net.solrarel.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class WebSocketsObserver_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
  final WebSocketsObserver webSocketsObserver;

  WebSocketsObserver_LifecycleAdapter(WebSocketsObserver webSocketsObserver) {
    this.webSocketsObserver = webSocketsObserver;
  }

  @Override
  public void callMethods(androidx.lifecycle.LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No method here listens for every event, so the onAny pass returns without calling anything.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("connect", 1)) {
        webSocketsObserver.connect();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("disconnect", 1)) {
        webSocketsObserver.disconnect();
      }
      return;
    }
  }
}
