package net.solrarel.app.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the fully qualified class name of the main view model.
 */
public abstract class MainViewModelKey implements Factory {
  public static String provides() {
    // Returns the same string as MainViewModelName.viewModelClassName.
    return Preconditions.checkNotNullFromProvides(MainViewModelName.viewModelClassName());
  }
}
