/*
 * Static helper that stores the given OnboardingCallbacks into the fragment's
 * commonNavigationController field; it keeps no state of its own.
 */
package net.solrarel.app.phoneregister.phonenumber;

import app.callbacks.OnboardingCallbacks;

import dagger.MembersInjector;

public abstract class PhoneNumberFragment_MembersInjector
        implements MembersInjector {

    public static void injectCommonNavigationController(
            PhoneNumberFragment instance,
            OnboardingCallbacks commonNavigationController) {
        instance.commonNavigationController = commonNavigationController;
    }

}
