package net.solrarel.app.main;

import dagger.internal.d_2;
import dagger.internal.g_2;

/**
 * Provides the fully qualified class name of the main view model.
 */
public abstract class MainViewModelKey implements d_2 {
  public static String provides() {
    // Returns the same string as MainViewModelName.viewModelClassName.
    return (String) g_2.e(MainViewModelName.viewModelClassName());
  }
}
