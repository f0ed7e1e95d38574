// Stand-in for the ID-capture SDK's YawAngleCalculator (vendor SDK under com.ixsafen): built by
// YawAngleCalculator_Factory in the tree; no member of it is called.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector;

public class YawAngleCalculator {
    public YawAngleCalculator() {
    }
}
