/*
 * Lets a caller show the main activity for a user and app version, or show a message depending on
 * a flag. The nested static helper fills in a default user for onShowMainActivity.
 */
package app.callbacks;

import app.user.TestUser;

public interface MainActivityCallbacks {
    void onShowMainActivity(TestUser user, String appVersion);

    void onShowMessage(boolean showMessage, String message);

    public static abstract class MainActivityCallbacksDefaults {
        // Default-argument bridge: bit 0 of the mask leaves the user out.
        public static void onShowMainActivity$default(MainActivityCallbacks callbacks, TestUser user, String appVersion,
                int mask, Object marker) {
            // Any non-null marker is rejected, so the helper serves only plain calls that use
            // default arguments.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShowMainActivity");
            }
            // Mask 1 calls onShowMainActivity(null, appVersion), while mask 0 passes the given
            // user through.
            callbacks.onShowMainActivity((mask & 1) != 0 ? null : user, appVersion);
        }
    }
}
