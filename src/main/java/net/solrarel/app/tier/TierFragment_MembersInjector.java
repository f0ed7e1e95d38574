/*
 * Static setter that assigns the VerificationDialogCallbacks argument to TierFragment's
 * navigationController field, with no null check.
 */
package net.solrarel.app.tier;

import app.callbacks.VerificationDialogCallbacks;

import dagger.MembersInjector;

public abstract class TierFragment_MembersInjector implements MembersInjector {

    public static void injectNavigationController(TierFragment fragment, VerificationDialogCallbacks callbacks) {
        fragment.navigationController = callbacks;
    }
}
