/*
 * Static helper that stores the given SessionCallbacks in the fragment's
 * mainActivityNavigationController field by direct assignment; that field must be visible within
 * this package.
 */
package net.solrarel.app.markets.markets;

import app.callbacks.SessionCallbacks;
import dagger.MembersInjector;

public abstract class MarketsListFragmentMembersInjector implements MembersInjector {
    public static void injectMainActivityNavigationController( MarketsFragment marketsListFragment, SessionCallbacks sessionCallbacks) {
        marketsListFragment.mainActivityNavigationController = sessionCallbacks;
    }
}
