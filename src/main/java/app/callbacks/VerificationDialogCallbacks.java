/*
 * Passes a verification result to the implementer and asks it to show full verification, with
 * enabled as a flag. The nested static helper supplies a default for that flag.
 */
package app.callbacks;

import onboarding.VerificationPayload;

public interface VerificationDialogCallbacks {
    void onVerificationResult(VerificationPayload event);

    void showFullVerification(boolean enabled);

    public static abstract class VerificationDialogCallbacksDefaults {
        // Default-argument bridge: bit 0 of the mask falls back to false.
        public static void showFullVerification$default(VerificationDialogCallbacks callbacks, boolean enabled,
                int mask, Object marker) {
            // Non-null markers are rejected with UnsupportedOperationException, so only direct
            // calls with default arguments get through.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showFullVerification");
            }
            // Mask 1 sends false whatever enabled holds, and mask 0 with enabled true sends true.
            callbacks.showFullVerification((mask & 1) != 0 ? false : enabled);
        }
    }
}
