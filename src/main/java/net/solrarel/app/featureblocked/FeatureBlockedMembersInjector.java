/*
 * Writes the given root navigation controller straight into a FeatureBlockedFragment's field; a
 * null argument is stored as is.
 */
package net.solrarel.app.featureblocked;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class FeatureBlockedMembersInjector implements MembersInjector {
  public static void injectRootNavigationController(FeatureBlockedFragment instance,
      NavigationController rootNavigationController) {
    instance.rootNavigationController = rootNavigationController;
  }
}
