// Stand-in for the ID-capture SDK's FaceDetectorAvc (vendor SDK under com.ixsafen): the face
// detector interface FaceDetectorAvcMLKit in the tree implements.
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.AutoFitPreviewView
import io.reactivex.rxjava3.core.Observable

interface FaceDetectorAvc {
    val resultObservable: Observable<FaceDetectorResult>

    fun initialize(previewView: AutoFitPreviewView)

    fun onStop()

    fun close()
}
