/*
 * Contract the Hilt component implements to inject a FeatureBlockedFragment's fields.
 */
package net.solrarel.app.featureblocked;

public interface FeatureBlockedInjector {
  void injectFeatureBlocked(FeatureBlockedFragment fragment);
}
