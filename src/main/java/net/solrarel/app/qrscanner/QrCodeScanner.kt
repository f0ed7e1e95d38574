/*
 * Shows a back-camera preview and scans its frames for QR codes with CameraX and ML Kit, passing
 * the first decoded value to a callback. start creates a single-thread executor and waits, on the
 * main thread, for the camera provider; bindCameraUseCases then binds a preview and a
 * BarcodeAnalyzer to the activity's lifecycle. Each frame goes from BarcodeAnalyzer.analyze to the
 * ML Kit scanner. A success goes through BarcodeResultHandler, a failure calls onFailure, and the
 * frame is closed either way. Analysis needs the executor that start sets, and onDestroyCamera
 * shuts it down.
 */
package net.solrarel.app.qrscanner

import android.content.res.Resources
import android.media.Image
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import android.widget.FrameLayout
import java.util.concurrent.Executors

class QrCodeScanner {

    /**
     * Null until start runs; bindCameraUseCases dereferences it with !!, so binding must come
     * after start has set it.
     */
    private var cameraExecutor: ExecutorService? = null

    fun start(
        activity: FragmentActivity,
        resources: Resources,
        previewView: Preview.SurfaceProvider?,
        onFinishWithResult: (result: String) -> Unit,
        onFailure: () -> Unit,
        onAddView: (view: View?, marginByStatusBar: Boolean) -> Unit
    ) {
        // Each start call makes a new single-thread executor, so frame analysis runs off the main
        // thread and one frame at a time.
        cameraExecutor = Executors.newSingleThreadExecutor()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)

        // The listener fires only once the provider future has completed, and runs on the main
        // thread where CameraX binding is done.
        cameraProviderFuture.addListener(
            {
                bindCameraUseCases(
                    cameraProviderFuture,
                    activity,
                    previewView,
                    this,
                    onFinishWithResult,
                    onFailure
                )
            }, ContextCompat.getMainExecutor(activity)
        )
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStop() {
    }

    fun onDestroy() {
    }

    /**
     * Stops new work from being queued; tasks already submitted may still finish.
     */
    fun shutdownCameraExecutor() {
        cameraExecutor?.shutdown()
    }

    // The names QrScannerActivity forwards its lifecycle and camera binding to.
    fun mBindCamera(
        activity: FragmentActivity,
        resources: Resources,
        surface: Preview.SurfaceProvider?,
        onFinishWithResult: (String) -> Unit,
        onFailure: () -> Unit,
        onAddView: (View, FrameLayout.LayoutParams) -> Unit
    ) = start(activity, resources, surface, onFinishWithResult, onFailure) { view, _ ->
        if (view != null) {
            // A null view is dropped; otherwise the view is passed on with match-parent layout
            // params in both directions.
            onAddView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Does nothing; the camera starts through mBindCamera instead.
     */
    fun onStartCamera() = Unit

    fun onResumeCamera() = onResume()

    fun onPauseCamera() = onPause()

    fun onStopCamera() = onStop()

    /**
     * Runs the onDestroy hook first, then shuts down the analysis executor.
     */
    fun onDestroyCamera() {
        onDestroy()
        shutdownCameraExecutor()
    }

    private fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        activity: FragmentActivity,
        previewView: Preview.SurfaceProvider?,
        barcodeAnalyzer: QrCodeScanner,
        onFinishWithResult: (result: String) -> Unit,
        onFailure: () -> Unit
    ) {
        // This does not block, because it is only called from the listener after the future has
        // completed.
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

        val preview = Preview.Builder().build()
        // With a null surface provider the preview is still bound, but no surface is attached.
        previewView?.let {
            preview.setSurfaceProvider(it)
        }

        val imageAnalyzer = ImageAnalysis.Builder()
            .build()
            .also {
                // A new BarcodeAnalyzer is built on this scanner instance; the !! throws if start
                // has not created the executor.
                it.setAnalyzer(barcodeAnalyzer.cameraExecutor!!, barcodeAnalyzer.BarcodeAnalyzer(onFinishWithResult, onFailure))
            }

        // Select back camera as a default
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // unbindAll clears earlier use cases on this provider before binding new ones; a binding
        // failure is logged and reported through onFailure.
        try {
            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                preview,
                imageAnalyzer
            )
        } catch (exc: Exception) {
            // The bind failure is logged before the caller is told through onFailure.
            timber.log.Timber.Forest.e(exc)
            onFailure()
        }
    }


    /**
     * Takes frames on the camera executor and holds one ML Kit scanner client that looks only for
     * QR codes.
     */
    inner class BarcodeAnalyzer(
        val onFinishWithResult: (result: String) -> Unit,
        private val onFailure: () -> Unit
    ) : ImageAnalysis.Analyzer {

        // scanner options
        private val options = BarcodeScannerOptions
            .Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            ).build()

        // ML Kit barcode scanner
        private val scanner = BarcodeScanning.getClient(options)

        /**
         * Only frames backed by a media image are scanned; the rotation is passed so ML Kit reads
         * the image upright.
         */
        override fun analyze(imageProxy: ImageProxy) {
            val mediaImage = imageProxy.image

            if (mediaImage != null) {
                val barcodeStreamImage = InputImage.fromMediaImage(
                    mediaImage,
                    imageProxy.imageInfo.rotationDegrees
                )

                // detect barcodes
                val detectedBarcodes = scanner.process(barcodeStreamImage)

                // on detection task completion
                detectedBarcodes
                    // on success dispatch with handler
                    .addOnSuccessListener(BarcodeResultHandler()::dispatchResult)
                    // on failure log and invoke onFailure
                    .addOnFailureListener { onScanFailure(it) }
                    // on complete release frame
                    .addOnCompleteListener {
                        // The frame is closed whether scanning succeeds or fails, since CameraX
                        // sends the analyzer no further frames until the current one is closed.
                        releaseFrame(mediaImage, imageProxy, it)
                    }
            }
        }

        inner class BarcodeResultHandler {

            /**
             * An empty list triggers no callback, so scanning carries on with the next frame.
             */
            fun dispatchResult(barcodes: List<Barcode>) {
                if (barcodes.isNotEmpty()) {
                    handleBarcodes(barcodes)
                }
            }

            private fun handleBarcodes(barcodes: List<Barcode>) {
                // Only the first barcode counts: for [A, B] the result is A's displayValue, and a
                // null value becomes an empty string.
                val payload = barcodes.first().displayValue
                onFinishWithResult(payload.orEmpty())
            }
        }

        private fun onScanFailure(e: Exception) {
            // Logged at debug level, then reported to the caller through onFailure.
            timber.log.Timber.Forest.d("[app] camera result exception:$e")
            onFailure()
        }

        private fun releaseFrame(
            mediaImage: Image,
            imageProxy: ImageProxy,
            it: Task<List<Barcode>>
        ) {
            mediaImage.close()
            imageProxy.close()
        }
    }
}
