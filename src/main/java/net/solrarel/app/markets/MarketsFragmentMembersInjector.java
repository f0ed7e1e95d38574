package net.solrarel.app.markets;

import net.solrarel.app.NavigationController;
import p8.b_2;

public abstract class MarketsFragmentMembersInjector implements b_2 {
    /**
     * Assigns the field directly. Neither argument is checked for null.
     */
    public static void injectRootNavigationController( MarketsFragment marketsFragment, NavigationController navigationController) {
        marketsFragment.rootNavigationController = navigationController;
    }
}
