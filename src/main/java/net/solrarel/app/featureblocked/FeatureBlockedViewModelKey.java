package net.solrarel.app.featureblocked;

import dagger.internal.d_2;

/**
 * Provides the fully qualified class name of the feature blocked view model.
 */
public abstract class FeatureBlockedViewModelKey implements d_2 {
  public static String provides() {
    // Returns the same string as FeatureBlockedViewModelName.viewModelClassName.
    return (String) dagger.internal.g_2.e(FeatureBlockedViewModelName.viewModelClassName());
  }
}
