package net.solrarel.app.phoneregister.phonenumberconfirm;

import app.callbacks.WithdrawalCallbacks;

import p8.b_2;

public abstract class PhoneNumberConfirmFragment_MembersInjector
        implements b_2 {

    /**
     * Writes the field directly, so it cannot be private. Null is stored unchanged.
     */
    public static void injectNavigationController(
            PhoneNumberConfirmFragment instance,
            WithdrawalCallbacks navigationController) {
        instance.navigationController = navigationController;
    }

}
