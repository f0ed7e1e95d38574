/*
 * Static setters that fill an App's dependency fields: socket and API service providers,
 * analytics, preferences, pin unlock and navigation managers, a logout use case, an integration
 * object and a crash logger. Each method writes one field directly and does nothing else, so the
 * caller decides the order and which fields get set; none checks for null or for an earlier value.
 */
package net.solrarel.app;

import security.CastleIntegration;
import app.core.CrashLogger;
import app.prefs.PreferenceStore;

import net.solrarel.app.managers.NavigatorManager;
import net.solrarel.common.PinUnlockManager;
import net.solrarel.common.analytics.AnalyticsTracker;
import net.solrarel.data.source.remote.api.ApiServiceProvider;
import net.solrarel.data.source.remote.socket.SocketServiceProvider;
import net.solrarel.data.useCase.domain.LogoutUseCase;

import dagger.MembersInjector;

public abstract class AppMembersInjector implements MembersInjector {

    public static void injectSocketServiceProvider(App instance, SocketServiceProvider socketServiceProvider) {
        instance.socketServiceProvider = socketServiceProvider;
    }

    public static void injectApiServiceProvider(App instance, ApiServiceProvider apiServiceProvider) {
        instance.apiServiceProvider = apiServiceProvider;
    }

    public static void injectAnalytics(App instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectSettingsHelper(App instance, PreferenceStore settingsHelper) {
        instance.settingsHelper = settingsHelper;
    }

    public static void injectPinUnlockManager(App instance, PinUnlockManager pinUnlockManager) {
        instance.pinUnlockManager = pinUnlockManager;
    }

    public static void injectNavigatorManager(App instance, NavigatorManager navigatorManager) {
        instance.navigatorManager = navigatorManager;
    }

    /**
     * Takes a PinUnlockManager, the same type injectPinUnlockManager takes, but stores it in the
     * separate logoutManager field.
     */
    public static void injectLogoutManager(App instance, PinUnlockManager logoutManager) {
        instance.logoutManager = logoutManager;
    }

    /**
     * Stores the logout use case in logoutAccount, a field distinct from logoutManager above.
     */
    public static void injectLogoutAccount(App instance, LogoutUseCase logoutAccount) {
        instance.logoutAccount = logoutAccount;
    }

    public static void injectCastleIntegration(App instance, CastleIntegration castleIntegration) {
        instance.castleIntegration = castleIntegration;
    }

    public static void injectCrashLogger(App instance, CrashLogger crashLogger) {
        instance.crashLogger = crashLogger;
    }
}
