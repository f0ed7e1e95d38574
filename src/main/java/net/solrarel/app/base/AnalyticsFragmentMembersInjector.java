/*
 * Static setters that write the analytics tracker, the dark theme provider and the PIN unlock
 * manager into a BaseFragment's fields.
 */
package net.solrarel.app.base;

import app.providers.DarkThemeProvider;

import net.solrarel.common.PinUnlockManager;
import net.solrarel.common.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class AnalyticsFragmentMembersInjector implements MembersInjector {
    public static void setAnalytics(BaseFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setDarkThemeProvider(BaseFragment instance, DarkThemeProvider darkThemeProvider) {
        instance.darkThemeProvider = darkThemeProvider;
    }

    /**
     * Each setter assigns its field directly with no null check, so a second call replaces the
     * earlier value.
     */
    public static void setPinUnlockManager(BaseFragment instance, PinUnlockManager pinUnlockManager) {
        instance.pinUnlockManager = pinUnlockManager;
    }
}
