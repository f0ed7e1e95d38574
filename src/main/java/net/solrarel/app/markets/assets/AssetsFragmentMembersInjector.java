package net.solrarel.app.markets.assets;

import app.callbacks.SessionCallbacks;
import p8.b_2;

public abstract class AssetsFragmentMembersInjector implements b_2 {
    /**
     * A SessionCallbacks is stored in the mainActivityNavigationController field without a null
     * check.
     */
    public static void injectMainActivityNavigationController( AssetsFragment assetsFragment, SessionCallbacks sessionCallbacks) {
        assetsFragment.mainActivityNavigationController = sessionCallbacks;
    }
}
