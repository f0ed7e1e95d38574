/*
 * Static helper that writes the given WithdrawalCallbacks into the fragment's navigationController
 * field, with no checks and no state of its own.
 */
package net.solrarel.app.phoneregister.phonenumberconfirm;

import app.callbacks.WithdrawalCallbacks;

import dagger.MembersInjector;

public abstract class PhoneNumberConfirmFragment_MembersInjector
        implements MembersInjector {

    public static void injectNavigationController(
            PhoneNumberConfirmFragment instance,
            WithdrawalCallbacks navigationController) {
        instance.navigationController = navigationController;
    }

}
