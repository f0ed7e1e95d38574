/*
 * Samples the camera preview as a 240x320 bitmap every 100 ms and runs ML Kit face detection on
 * it, one frame at a time. Each result is published through a shared observable: an error, no
 * face, or the first face with its box mapped into preview coordinates and its yaw smoothed over
 * recent frames. initialize must run first, since it sets cropRect and starts the sampling; onStop
 * disposes the sampling, and close releases the detector.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector

import android.graphics.Bitmap
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.ixsafen.android.sdk.capture.component.active.video.capture.analytics.AvcAnalyticsEvent
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.AutoFitPreviewView
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview.PreviewViewHelper
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.IxsafenAnalytics
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.utils.plusAssign
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class FaceDetectorAvcMLKit(
    private val analytics: IxsafenAnalytics,
    private val previewViewHelper: PreviewViewHelper,
    private val schedulersProvider: SchedulersProvider
) : FaceDetectorAvc {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Keeps the last three yaw readings across frames; onStop does not reset it.
     */
    private val yawAngleMovingAverage: MovingAverage = MovingAverage(YAW_ANGLE_MOVING_AVERAGE_SIZE)

    /**
     * Must be assigned by initialize before any successful detection is handled, as
     * handleOnSuccess reads it.
     */
    private lateinit var cropRect: IxsafenRectF

    /**
     * Lazy, so the client is built on the first detection, or by close if no detection ever ran.
     */
    private val detector: FaceDetector by lazy {
        val faceDetectorOptions = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .build()
        FaceDetection.getClient(faceDetectorOptions)
    }

    /**
     * Ensures the bitmap is recycled once, either when the detection task completes or straight
     * away if the Single was already disposed.
     */
    private fun detect(bitmap: Bitmap): Single<FaceDetectorResult> =
        Single
            .create<FaceDetectorResult> { emitter ->
                val image = InputImage.fromBitmap(bitmap, 0)

                // With no task submitted, the complete listener never runs, so the else branch
                // must free the bitmap.
                if (!emitter.isDisposed) {
                    detector.process(image)
                        .addOnSuccessListener { handleOnSuccess(faces = it, emitter = emitter) }
                        .addOnFailureListener { handleOnFailure(exception = it, emitter = emitter) }
                        .addOnCompleteListener { bitmap.recycle() }
                } else {
                    bitmap.recycle()
                }
            }

    private fun emitOnSuccess(emitter: SingleEmitter<FaceDetectorResult>, data: FaceDetectorResult) {
        // Detector listeners can fire after the subscriber has gone, so emitting is skipped once
        // disposed.
        if (!emitter.isDisposed) {
            emitter.onSuccess(data)
        }
    }

    private fun handleOnFailure(exception: Exception, emitter: SingleEmitter<FaceDetectorResult>) {
        // Errors are delivered as a success value so the stream in initialize stays alive. An
        // error from flatMapSingle would end that subscription.
        val errorCode = if (exception is MlKitException) exception.errorCode else -1
        // For a non-ML Kit exception with message "x", this yields "xError code: -1".
        val message = exception.message.orEmpty() + "Error code: $errorCode"
        emitOnSuccess(emitter, FaceDetectorResult.Error(message, exception))
        analytics.track(AvcAnalyticsEvent.MLKitError(message))
        Timber.e(message)
    }

    private fun handleOnSuccess(faces: List<Face>, emitter: SingleEmitter<FaceDetectorResult>) {
        if (faces.isNotEmpty()) {
            // Only the first face in the list is reported. Any others are ignored.
            val face = faces.first()
            val vdBoundingBox = IxsafenRectF.toIxsafenRectF(face.boundingBox).scaleAboutCenter(FACE_RECT_SCALE_FACTOR)
            emitOnSuccess(
                emitter,
                FaceDetectorResult.FaceDetected(
                    previewViewHelper.transformToPreviewCoordinates(
                        vdBoundingBox,
                        FACE_DETECTION_FRAME,
                        cropRect
                    ),
                    yawAngleMovingAverage.add(face.headEulerAngleY)
                )
            )
        } else {
            emitOnSuccess(emitter, FaceDetectorResult.FaceNotDetected)
        }
    }

    override fun initialize(previewView: AutoFitPreviewView) {
        cropRect = previewView.cropRect
        // Each tick captures a frame on the computation scheduler, and the pipeline then feeds
        // detection results to resultPublishSubject.
        compositeDisposable += Flowable
            .interval(FACE_DETECTION_FRAME_SAMPLING_PERIOD_MILLISECONDS, TimeUnit.MILLISECONDS, schedulersProvider.computation)
            .map { previewView.getBitmap(FACE_DETECTION_FRAME) }
            // Frames dropped under backpressure are never analysed, so free them here
            .onBackpressureDrop { it.recycle() }
            .flatMapSingle({ detect(it).subscribeOn(schedulersProvider.computation) }, /* delayErrors = */false, /* maxConcurrency = */1)
            .subscribe(
                { resultPublishSubject.onNext(it) },
                { Timber.e(it) }
            )
    }

    override fun onStop() {
        // clear, unlike dispose, leaves the container usable, so initialize can subscribe again.
        // The detector stays open.
        compositeDisposable.clear()
    }

    override fun close() {
        detector.close()
    }

    private val resultPublishSubject: PublishSubject<FaceDetectorResult> = PublishSubject.create()
    /**
     * share lets every subscriber use one upstream subscription. Because this is a PublishSubject,
     * late subscribers miss earlier results.
     */
    override val resultObservable: Observable<FaceDetectorResult> = resultPublishSubject.hide().share()

    companion object {
        // Bitmaps are requested at this size, and detected boxes are mapped out of this frame.
        private val FACE_DETECTION_FRAME: IxsafenRectF = IxsafenRectF(240, 320)
        const val FACE_DETECTION_FRAME_SAMPLING_PERIOD_MILLISECONDS = 100L

        private const val FACE_RECT_SCALE_FACTOR = 0.84f

        private const val YAW_ANGLE_MOVING_AVERAGE_SIZE = 3
    }

}
