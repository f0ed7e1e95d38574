// Stand-in for the ID-capture SDK's FaceDetectorAvcTfliteResultMapper (vendor SDK under
// com.ixsafen): built by its factory in the tree; it only keeps its two collaborators.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.PreviewViewHelper;

public class FaceDetectorAvcTfliteResultMapper {
    public final PreviewViewHelper previewViewHelper;
    public final YawAngleCalculator yawAngleCalculator;

    public FaceDetectorAvcTfliteResultMapper(PreviewViewHelper previewViewHelper, YawAngleCalculator yawAngleCalculator) {
        this.previewViewHelper = previewViewHelper;
        this.yawAngleCalculator = yawAngleCalculator;
    }
}
