// Stand-in for the ID-capture SDK's IxsafenCameraControllerImpl (vendor SDK under com.ixsafen): built
// by IxsafenCameraControllerImpl_Factory in the tree; it only keeps its four collaborators.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.camerawrapper.CameraWrapper;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.FaceDetectorAvc;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.RecorderWrapper;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.recorder.persistentsurface.IsPersistentSurfaceSupportedUseCase;

public class IxsafenCameraControllerImpl {
    public final CameraWrapper cameraWrapper;
    public final RecorderWrapper recorderWrapper;
    public final IsPersistentSurfaceSupportedUseCase isPersistentSurfaceSupported;
    public final FaceDetectorAvc faceDetector;

    public IxsafenCameraControllerImpl(CameraWrapper cameraWrapper, RecorderWrapper recorderWrapper,
            IsPersistentSurfaceSupportedUseCase isPersistentSurfaceSupported, FaceDetectorAvc faceDetector) {
        this.cameraWrapper = cameraWrapper;
        this.recorderWrapper = recorderWrapper;
        this.isPersistentSurfaceSupported = isPersistentSurfaceSupported;
        this.faceDetector = faceDetector;
    }
}
