/*
 * Returns the fully qualified class name string of the feature-blocked view model.
 */
package net.solrarel.app.featureblocked;

public abstract class FeatureBlockedViewModelName {
  public static String viewModelClassName() {
    return "net.solrarel.app.featureblocked.FeatureBlockedViewModel";
  }
}
