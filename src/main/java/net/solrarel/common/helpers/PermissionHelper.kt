/*
 * Checks a runtime permission and, when it is missing, starts a request through callbacks supplied
 * by the caller. The host decides how rationale and request are shown, and this object only
 * reports whether the permission is already held.
 */
package net.solrarel.common.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import timber.log.Timber

object PermissionHelper {

    enum class PermissionType(val permission: String) {
        CAMERA(Manifest.permission.CAMERA),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO)
    }

    fun checkAndRequestPermission(
        context: Context,
        permissionType: PermissionType,
        requestCode: Int,
        checkPermissionRational: (PermissionType) -> Boolean,
        requestRational: (PermissionType, Int) -> Unit,
        requestPermission: (PermissionType, Int) -> Unit
    ): Boolean {
        // Below API 23 permissions are granted at install time, so true is returned without any
        // check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(context, permissionType.permission)) {
                Timber.e("[app] permission not granted")
                // Returning false means only that a request was started; the outcome arrives later
                // in the host's permission result callback with requestCode.
                if (checkPermissionRational(permissionType)) {
                    Timber.e("[app] permission rational")
                    requestRational(permissionType, requestCode)
                } else {
                    Timber.e("[app] permission request")
                    requestPermission(permissionType, requestCode)
                }
                false
            } else {
                Timber.e("[app] permission granted")
                true
            }
        } else {
            true
        }
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads only the first result, so it suits single-permission requests. An empty array counts
     * as denied.
     */
    fun isGranted(grantResults: IntArray) =
        grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
}
