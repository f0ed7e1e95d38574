/*
 * Static setter that writes the given NavigationController straight into the fragment's
 * navigationController field, which must be reachable from this package.
 */
package net.solrarel.app.protosimplepromo;

import net.solrarel.app.NavigationController;

import dagger.MembersInjector;

public abstract class ProToSimplePromoFragmentMembersInjector implements MembersInjector {
  public static void injectNavigationController(ProToSimplePromoFragment instance,
      NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
