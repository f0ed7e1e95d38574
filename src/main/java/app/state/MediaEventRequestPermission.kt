/*
 * Event asking the observer to obtain an Android runtime permission for one requested WebView
 * resource; only androidPermission is public.
 */
package app.state

import android.webkit.PermissionRequest
import app.util.PermissionChecker.Permission

data class MediaEventRequestPermission(
    private val permissionRequest: PermissionRequest,
    private val webkitPermission: String,
    val androidPermission: Permission,
    private val requestCode: Int
) : MediaEvent()
