// Stand-in for the ID-capture SDK's FaceDetectorResult (vendor SDK under com.ixsafen): one frame's
// outcome, a face (box in preview coordinates, averaged yaw), no face, or an error.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector

import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

sealed class FaceDetectorResult {
    data class FaceDetected(val faceRect: IxsafenRectF, val yawAngle: Float) : FaceDetectorResult()

    object FaceNotDetected : FaceDetectorResult()

    data class Error(val message: String, val throwable: Throwable) : FaceDetectorResult()
}
