package net.solrarel.app.markets.markets;

import app.callbacks.SessionCallbacks;
import p8.b_2;

public abstract class MarketsListFragmentMembersInjector implements b_2 {
    /**
     * A SessionCallbacks is stored in the mainActivityNavigationController field directly, without
     * any null check.
     */
    public static void injectMainActivityNavigationController( MarketsListFragment marketsListFragment, SessionCallbacks sessionCallbacks) {
        marketsListFragment.mainActivityNavigationController = sessionCallbacks;
    }
}
