/*
 * Starts the system camera so it writes a photo into a newly created file. Every failure goes to
 * the cameraError callback instead of being thrown. The checks run in order: camera hardware, file
 * creation, an exported handler for the capture intent, then camera permission. The first check
 * that fails ends the call. photoUriAction receives the target file and URI before the camera
 * opens, so the caller knows where the result will land.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import app.files.ScreenContext
import logging.Timber2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CameraIntentHelper {
    enum class CameraError {
        PERMISSION_DENIED,
        UNAVAILABLE,
        NO_INTENT,
        IMAGE_FILE_ERROR
    }

    fun launchCamera(
        context: Context,
        activityResult: ActivityResultLauncher<Intent>,
        resourceProvider: ScreenContext,
        authorityProvider: String,
        cameraError: (CameraError) -> Unit,
        photoUriAction: ((File, Uri) -> Unit)?
    ) {
        val camera: Boolean = context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        if (camera.not()) {
            cameraError(CameraError.UNAVAILABLE)
            return
        }

        // The timestamp has one-second resolution, so two captures within the same second get the
        // same filename.
        val mediaStorageDir = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val filename = "image_$mediaStorageDir.jpg"
        try {
            val (fileUri, file) = resourceProvider.newImageFile(filename, authorityProvider)
            // This runs before the handler and permission checks, so the caller may receive a file
            // even when the camera never opens.
            photoUriAction?.invoke(file, fileUri)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // EXTRA_OUTPUT is set first, so the camera app writes the full image to fileUri rather
            // than returning a thumbnail.
            val noCamera = ExportedActivityChecker.isActivityExported(context, intent).not()
            if (noCamera) {
                cameraError(CameraError.NO_INTENT)
                return
            }

            val cameraAllowed =
                PermissionChecker.isPermissionGranted(context, PermissionChecker.Permission.CAMERA.permission)
            if (cameraAllowed) {
                activityResult.launch(intent)
            } else {
                cameraError(CameraError.PERMISSION_DENIED)
            }
        } catch (e: Exception) {
            Timber2.info(e, "[app] camera helper exception")
            cameraError(CameraError.IMAGE_FILE_ERROR)
        }
    }
}
