/*
 * Wraps runtime permission checks: a generic granted check through ContextCompat, and a storage
 * check that looks at write access only below Android 10.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionChecker  {

    /**
     * Each constant carries its manifest permission string, ready to pass to isPermissionGranted.
     */
    enum class Permission(val permission: String) {
        CAMERA(Manifest.permission.CAMERA),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    }

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasStoragePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 the answer is simply whether WRITE_EXTERNAL_STORAGE is granted.
            return isPermissionGranted(context, Permission.WRITE_EXTERNAL_STORAGE.permission)
        } else {
            // no storage permission is checked from Android 10 on
            return true
        }
    }

}
