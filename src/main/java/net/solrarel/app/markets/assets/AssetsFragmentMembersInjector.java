/*
 * Static helper that stores the given SessionCallbacks in AssetsFragment's
 * mainActivityNavigationController field by direct assignment.
 */
package net.solrarel.app.markets.assets;

import app.callbacks.SessionCallbacks;
import dagger.MembersInjector;

public abstract class AssetsFragmentMembersInjector implements MembersInjector {
    public static void injectMainActivityNavigationController( AssetsFragment assetsFragment, SessionCallbacks sessionCallbacks) {
        assetsFragment.mainActivityNavigationController = sessionCallbacks;
    }
}
