/*
 * Static setters that write the local-pin-code use case, the pin provider and the unlock manager
 * into a PinLockActivity's fields. Each writes one field, with no null check and no required
 * order.
 */
package net.solrarel.app;

import pin.PinProvider;

import net.solrarel.common.PinUnlockManager;
import net.solrarel.commondomain.usecase.HasLocalPinCodeUseCase;

import dagger.MembersInjector;

public abstract class PinActivityMembersInjector implements MembersInjector {

    public static void injectHasLocalPinCode(PinLockActivity instance, HasLocalPinCodeUseCase hasLocalPinCode) {
        instance.hasLocalPinCode = hasLocalPinCode;
    }

    public static void injectPinProvider(PinLockActivity instance, PinProvider pinProvider) {
        instance.pinProvider = pinProvider;
    }

    public static void injectUnlockManager(PinLockActivity instance, PinUnlockManager unlockManager) {
        instance.unlockManager = unlockManager;
    }
}
