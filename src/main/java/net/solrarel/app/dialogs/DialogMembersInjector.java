/*
 * Static setters that write an analytics tracker and a navigation controller straight into fields
 * of a NegativeRateDialog, keeping no state.
 */
package net.solrarel.app.dialogs;

import net.solrarel.app.NavigationController;

import net.solrarel.common.analytics.AnalyticsTracker;
import dagger.MembersInjector;


public abstract class DialogMembersInjector implements MembersInjector {
    public static void injectAnalytics(NegativeRateDialog instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The value goes into rootNavigationController, so the parameter name and the field name
     * differ.
     */
    public static void injectNavigationController(NegativeRateDialog instance, NavigationController navigationController) {
        instance.rootNavigationController = navigationController;
    }
}
