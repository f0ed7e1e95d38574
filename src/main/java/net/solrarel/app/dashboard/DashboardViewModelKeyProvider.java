package net.solrarel.app.dashboard;

import dagger.internal.d_2;
import dagger.internal.g_2;

public abstract class DashboardViewModelKeyProvider implements d_2 {
  public static String getViewModelKey() {
    // The value is cast back to String, so the argument must stay a String.
    return (String) g_2.e(DashboardViewModelKey.getViewModelClassName());
  }
}
