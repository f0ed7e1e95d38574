package net.solrarel.app.featureblocked;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the fully qualified class name of the feature blocked view model.
 */
public abstract class FeatureBlockedViewModelKey implements Factory {
  public static String provides() {
    // Returns the same string as FeatureBlockedViewModelName.viewModelClassName.
    return Preconditions.checkNotNullFromProvides(FeatureBlockedViewModelName.viewModelClassName());
  }
}
