/*
 * Static setters that store an analytics tracker and a preference store into an AppActivity's
 * fields; each call overwrites one field unconditionally.
 */
package net.solrarel.app;

import app.prefs.PreferenceStore;

import net.solrarel.common.analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class AppActivityMembersInjector implements MembersInjector {

    public static void injectAnalytics(AppActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectSettingsHelper(AppActivity instance, PreferenceStore settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

}
