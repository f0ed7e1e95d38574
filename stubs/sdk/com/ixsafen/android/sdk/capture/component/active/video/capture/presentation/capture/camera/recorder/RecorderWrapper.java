// Stand-in for the ID-capture SDK's RecorderWrapper (vendor SDK under com.ixsafen): only named as a
// dependency of IxsafenCameraControllerImpl.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder;

public interface RecorderWrapper {
}
