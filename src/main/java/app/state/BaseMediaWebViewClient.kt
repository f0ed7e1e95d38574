/*
 * Holds the pending WebView permission request and file chooser callback, and turns each into a
 * MediaEvent posted on a single-event LiveData for an observer to act on. The observer answers
 * through grantPermissions or deliverFileResult, which complete the stored request or callback.
 * Calls must follow that order: before a request or chooser arrives, the nullable fields make the
 * answers no-ops.
 */
package app.state

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.LiveData
import app.common.SingleLiveEvent
import app.util.PermissionChecker.Permission
import logging.Timber2

class BaseMediaWebViewClient {
    private val _event = SingleLiveEvent<MediaEvent>()
    val event: LiveData<MediaEvent?> = _event
    /**
     * Only the latest request is kept; a new one replaces it.
     */
    private var permissionRequest: PermissionRequest? = null
    private var filePathCallback: ValueCallback<Array<Uri?>>? = null

    fun grantPermissions(webkitPermissions: Array<String>) {
        webkitPermissions.forEach {
            Timber2.e("[app] verification grantPermission:${it}")
        }
        // Does nothing if no request has been stored yet.
        permissionRequest?.grant(webkitPermissions)
    }

    fun handleCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val hitTestResult: WebView.HitTestResult = view.getHitTestResult()
        // The extra of the hit test is the link under the touch, or null if there is none.
        val data = hitTestResult.getExtra()
        val context = view.context
        // Open the link of the new window outside the WebView instead of creating one
        if (data != null) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data))
            context.startActivity(browserIntent)
        }
        // Returning false tells WebView that no window was created, so resultMsg is never sent.
        return false
    }

    fun onPermissionRequest(request: PermissionRequest) {
        Timber2.e("[app] verification onPermissionRequest request:$request")
        permissionRequest = request
        val requestedResources = request.resources
        // Audio and video capture each post their own event with the same request, so asking for
        // both gives two events; other resources post nothing.
        requestedResources?.forEach { permission ->
            Timber2.e("[app] verification onPermissionRequest request:$permission")
            if (permission == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                _event.postValue(MediaEventRequestPermission(request, permission, Permission.RECORD_AUDIO, 103))
            } else if (permission == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                _event.postValue(MediaEventRequestPermission(request, permission, Permission.CAMERA, 102))
            }
        }
    }

    fun onPermissionRequestCanceled(request: PermissionRequest) {
        Timber2.e("[app] verification onPermissionRequestCanceled request:$request")
    }

    fun deliverFileResult(uris: Array<Uri?>?) {
        Timber2.e("[app] verification onReceiveFile array:$uris")
        // A null array is passed on as is; WebView reads null as a cancelled chooser.
        filePathCallback?.onReceiveValue(uris)
    }

    fun onShowFileChooser(mWebView: WebView, filePathCallback: ValueCallback<Array<Uri?>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        Timber2.e("[app] verification onShowFileChooser fileChooserParams:$fileChooserParams")
        Timber2.e("[app] verification onShowFileChooser isCaptureEnabled:${fileChooserParams.acceptTypes}")
        Timber2.e("[app] verification onShowFileChooser mode:${fileChooserParams.mode}")
        Timber2.e("[app] verification onShowFileChooser isCaptureEnabled:${fileChooserParams.isCaptureEnabled}")
        this.filePathCallback = filePathCallback
        // Capture mode posts EmptyState and any other mode posts LoadingState, leaving the
        // observer to choose what to launch.
        if (fileChooserParams.isCaptureEnabled) {
            _event.postValue(EmptyState.INSTANCE)
        } else {
            _event.postValue(LoadingState.INSTANCE)
        }
        // Returning true tells WebView the app will answer through the stored callback.
        return true
    }
}
