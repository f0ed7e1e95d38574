/*
 * Static helper that sets MarketsFragment's rootNavigationController by assigning the field
 * directly, so that field must be visible within this package.
 */
package net.solrarel.app.markets;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;

public abstract class MarketsFragmentMembersInjector implements MembersInjector {
    public static void injectRootNavigationController( MarketsFragment marketsFragment, NavigationController navigationController) {
        marketsFragment.rootNavigationController = navigationController;
    }
}
