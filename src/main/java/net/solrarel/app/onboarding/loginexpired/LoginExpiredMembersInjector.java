/*
 * Static setters that write a CrashLogger, DarkThemeProvider and EnvironmentProvider into fields
 * of a LoginExpiredFragment. Each assigns exactly the value passed, null included, and replaces
 * any earlier value. The fields are written directly, so they must stay visible to this package.
 */
package net.solrarel.app.onboarding.loginexpired;

import app.providers.DarkThemeProvider;
import app.providers.EnvironmentProvider;

import app.core.CrashLogger;
import dagger.MembersInjector;


public abstract class LoginExpiredMembersInjector implements MembersInjector {
    public static void injectCrashLogger(
            LoginExpiredFragment instance, CrashLogger crashLogger) {
        instance.crashLogger = crashLogger;
    }

    public static void injectDarkThemeProvider(
            LoginExpiredFragment instance, DarkThemeProvider darkThemeProvider) {
        instance.darkThemeProvider = darkThemeProvider;
    }

    public static void injectEnvironmentProvider(
            LoginExpiredFragment instance, EnvironmentProvider environmentProvider) {
        instance.environmentProvider = environmentProvider;
    }
}
