/*
 * Supplies the device list view model key by returning the name unchanged after a null check.
 */
package net.solrarel.app.settings.mydevices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDevicesViewModelKeyModule implements Factory {
  public static String getViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on null; the constant name never is.
    return Preconditions.checkNotNullFromProvides(MyDevicesViewModelName.getViewModelName());
  }
}
