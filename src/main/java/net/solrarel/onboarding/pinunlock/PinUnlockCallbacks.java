/*
 * Listener interface with four no-argument callbacks for PIN unlock actions.
 */
package net.solrarel.onboarding.pinunlock;

public interface PinUnlockCallbacks {
    void onBiometricClick();

    void onPasscodeClick();

    void onLoginClick();

    void onDismiss();
}
