/*
 * Returns the DashboardViewModel class name as a key; checkNotNullFromProvides throws if the value
 * is null.
 */
package net.solrarel.app.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DashboardViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(DashboardViewModelKey.getViewModelClassName());
  }
}
