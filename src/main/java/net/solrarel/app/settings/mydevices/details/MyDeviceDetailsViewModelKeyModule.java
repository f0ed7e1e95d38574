/*
 * Supplies the device details view model key: the fixed name, passed through a null check.
 */
package net.solrarel.app.settings.mydevices.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDeviceDetailsViewModelKeyModule implements Factory {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null; this name is a non-null
    // literal.
    return Preconditions.checkNotNullFromProvides(MyDeviceDetailsViewModelName.getViewModelName());
  }
}
