// Stand-in for the ID-capture SDK's ExitCode (vendor SDK under com.ixsafen): why the user left the
// capture flow without completing it.
package com.ixsafen.android.sdk.capture;

public enum ExitCode {
    USER_LEFT_ACTIVITY,
    USER_CONSENT_DENIED,
    CAMERA_PERMISSION_DENIED
}
