/*
 * Static setter that writes a NavigationController straight into a StakingEntryFragment's field,
 * keeping no state.
 */
package net.solrarel.app.earn.entry;

import net.solrarel.app.NavigationController;
import dagger.MembersInjector;


public abstract class EntryMembersInjector implements MembersInjector {

    public static void injectNavigationController(StakingEntryFragment instance, NavigationController navigationController) {
        instance.navigationController = navigationController;
    }
}
