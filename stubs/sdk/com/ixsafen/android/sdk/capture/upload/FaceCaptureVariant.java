// Stand-in for the ID-capture SDK's face-capture variant (vendor SDK under com.ixsafen).
package com.ixsafen.android.sdk.capture.upload;

public enum FaceCaptureVariant {
    PHOTO,
    VIDEO,
    MOTION
}
