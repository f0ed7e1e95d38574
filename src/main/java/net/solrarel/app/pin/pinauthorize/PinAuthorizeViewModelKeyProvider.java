/*
 * Supplies the view-model key, the class-name string, throwing NullPointerException if that name
 * is null.
 */
package net.solrarel.app.pin.pinauthorize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PinAuthorizeViewModelKeyProvider implements Factory {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(PinAuthorizeViewModelName.className());
  }

}
