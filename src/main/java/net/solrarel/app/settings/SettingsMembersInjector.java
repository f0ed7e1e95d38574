/*
 * Static setters that write each dependency straight into a field of a SettingsFragment, one
 * method per field. Five of them set navigation callback objects and one sets the
 * PinUnlockManager. Each method only assigns the field, with no null check, so calling it again
 * replaces the earlier value. Because the fields are written directly, they must stay visible to
 * this package.
 */
package net.solrarel.app.settings;

import app.callbacks.BannerCallbacks;
import app.callbacks.OnboardingCallbacks;
import app.callbacks.ReferralCallbacks;
import app.callbacks.SettingsCallbacks;
import app.callbacks.VerificationDialogCallbacks;

import net.solrarel.common.PinUnlockManager;
import dagger.MembersInjector;

public abstract class SettingsMembersInjector implements MembersInjector {
    public static void injectBannerNavigationController(SettingsFragment instance,
            BannerCallbacks bannerNavigationController) {
        instance.bannerNavigationController = bannerNavigationController;
    }

    public static void injectCommonNavigationController(SettingsFragment instance,
            OnboardingCallbacks commonNavigationController) {
        // The field named commonNavigationController holds an OnboardingCallbacks value.
        instance.commonNavigationController = commonNavigationController;
    }

    public static void injectReferralNavigationController(SettingsFragment instance,
            ReferralCallbacks referralNavigationController) {
        instance.referralNavigationController = referralNavigationController;
    }

    public static void injectSettingsNavigationController(SettingsFragment instance,
            SettingsCallbacks settingsNavigationController) {
        instance.settingsNavigationController = settingsNavigationController;
    }

    /**
     * The only setter here whose value is not a callbacks type.
     */
    public static void injectUnlockManager(SettingsFragment instance, PinUnlockManager unlockManager) {
        instance.unlockManager = unlockManager;
    }

    public static void injectVerificationNavigationController(SettingsFragment instance,
            VerificationDialogCallbacks verificationNavigationController) {
        instance.verificationNavigationController = verificationNavigationController;
    }
}
