/*
 * Member-injection setters for WithdrawalCheckInboxFragment. One stores a CrashLogger and the
 * other an EnvironmentProvider, each written straight into the matching field with no null check
 * and in no required order.
 */
package net.solrarel.app.withdrawal.checkinbox;

import app.providers.EnvironmentProvider;
import app.core.CrashLogger;
import dagger.MembersInjector;

public abstract class CheckInboxModule implements MembersInjector {

    public static void injectCrashLogger(
            WithdrawalCheckInboxFragment instance,
            CrashLogger crashLogger
    ) {
        instance.crashLogger = crashLogger;
    }

    public static void injectEnvironmentProvider(
            WithdrawalCheckInboxFragment instance,
            EnvironmentProvider environmentProvider
    ) {
        instance.environmentProvider = environmentProvider;
    }
}
