/*
 * Maps biometric prompt outcomes onto pin unlock listener actions; the listener is held weakly, so
 * a callback does nothing once it has been collected.
 */
package net.solrarel.onboarding.pinunlock

import androidx.biometric.BiometricPrompt
import java.lang.ref.WeakReference

/** Forwards biometric prompt results to a weakly held pin unlock listener. */
class PinBiometricCallback(
    private val weakReference: WeakReference<PinUnlockCallbacks>
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // Cancellation routes to the login action, and any other error code falls back to passcode
        // entry.
        when (errorCode) {
            BiometricPrompt.ERROR_CANCELED -> weakReference.get()?.onLoginClick()
            else -> weakReference.get()?.onPasscodeClick()
        }
    }

    /**
     * An unrecognised biometric is not an error, so it goes to the biometric action instead.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        weakReference.get()?.onBiometricClick()
    }

    /**
     * Success only dismisses; the authentication result is not passed on.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        weakReference.get()?.onDismiss()
    }
}
