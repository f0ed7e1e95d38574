/*
 * Static setters that each assign one dependency directly to a field of a RateDialogFragment:
 * review prompter, analytics tracker, preference store and value holder. The class keeps no state,
 * and each call overwrites the field it targets.
 */
package net.solrarel.app.dialogs;

import net.solrarel.common.analytics.AnalyticsTracker;
import net.solrarel.common.appreview.AppReviewPrompter;

import app.holders.ValueHolder;
import app.prefs.PreferenceStore;
import dagger.MembersInjector;


public abstract class FragmentMembersInjector implements MembersInjector {
    public static void injectAppReview(RateDialogFragment instance, AppReviewPrompter appReview) {
        instance.appReview = appReview;
    }

    public static void injectAnalytics(RateDialogFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The PreferenceStore is stored in the field named settingsHelper.
     */
    public static void injectSettingsHelper(RateDialogFragment instance, PreferenceStore settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

    /**
     * Overwrites any holder set earlier, with no null check.
     */
    public static void injectRateDialogDisplayedCache(RateDialogFragment instance, ValueHolder rateDialogDisplayedCache) {
        instance.rateDialogDisplayedCache = rateDialogDisplayedCache;
    }
}
