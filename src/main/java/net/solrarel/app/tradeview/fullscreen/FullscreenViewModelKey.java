package net.solrarel.app.tradeview.fullscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FullscreenViewModelKey implements Factory {
  /**
   * Hands back FullscreenViewModelName's string through Preconditions.checkNotNullFromProvides. The cast expects a
   * String.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FullscreenViewModelName.getViewModelName());
  }
}
