/*
 * Launches the system camera to capture a photo into a newly created file. It asks the provider
 * for a timestamped image file and its content Uri, and hands both to the optional callback. It
 * then checks camera permission, camera hardware and intent resolution before starting the capture
 * for a result. Failures go to the cameraError callback instead of being thrown.
 */
package net.solrarel.common.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import net.solrarel.common.provider.AttachmentFileProvider
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CameraHelper {

    /**
     * Reasons passed to cameraError; openCamera reports at most one of them per call.
     */
    enum class CameraError {
        PERMISSION_DENIED,
        UNAVAILABLE,
        NO_INTENT,
        IMAGE_FILE_ERROR,
    }

    fun openCamera(
        fragment: Fragment,
        requestCode: Int,
        resourceProvider: AttachmentFileProvider,
        authorityProvider: String,
        cameraError: (CameraError) -> Unit,
        imageFileCallback: ((file: File, uri: Uri) -> Unit)?
    ) {

        val context = fragment.requireContext()

        // Names have one-second resolution, in the form image_<yyyyMMdd>_<HHmmss>.jpg, so two
        // calls within the same second ask for the same file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "image_$timeStamp.jpg"

        // A thrown exception is logged and reported as IMAGE_FILE_ERROR, while a null pair ends
        // the call without any report; in both cases no file callback or intent follows.
        val uriPair = try {
            resourceProvider.createImageFile(fileName, authorityProvider)
        } catch (e: Exception) {
            Timber.d(e, "[app] camera helper exception")
            cameraError(CameraError.IMAGE_FILE_ERROR)
            null
        } ?: return

        // The pair holds the Uri first and the File second. The callback runs before any
        // permission or hardware check, so the caller receives the file even when an error is
        // reported below.
        imageFileCallback?.invoke(uriPair.second, uriPair.first)

        val uri = uriPair.first
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }

        val isCameraAvailable = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // The rationale branch and the plain-request branch both call requestPermissions, with the
        // same requestCode later used for the capture result.
        val isPermissionGranted: Boolean = PermissionHelper.checkAndRequestPermission(context, PermissionHelper.PermissionType.CAMERA,
                requestCode, { permissionType: PermissionHelper.PermissionType ->
                    fragment.shouldShowRequestPermissionRationale(permissionType.permission)
                }, { pt: PermissionHelper.PermissionType, code: Int ->
                    fragment.requestPermissions(arrayOf(pt.permission), code)
                }, { pt: PermissionHelper.PermissionType, code: Int ->
                    fragment.requestPermissions(arrayOf(pt.permission), code)
                }
        )

        // Checks run in this order: permission, hardware, intent resolution. When permission is
        // missing, the request has just been issued, PERMISSION_DENIED is reported at once and the
        // camera is not started.
        when {
            !isPermissionGranted -> cameraError(CameraError.PERMISSION_DENIED)
            !isCameraAvailable -> cameraError(CameraError.UNAVAILABLE)
            !IntentHelper.canResolve(context, intent)
                    || !isPermissionGranted -> cameraError(CameraError.NO_INTENT)
            else -> fragment.startActivityForResult(intent, requestCode)
        }
    }

}
