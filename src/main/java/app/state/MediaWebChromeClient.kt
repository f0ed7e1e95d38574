/*
 * A WebChromeClient that passes its window, permission and file chooser callbacks unchanged to one
 * BaseMediaWebViewClient, which keeps the pending state. Observers read
 * baseMediaWebViewClient.event and reply through grantPermissions and deliverFileResult, which
 * also only delegate. The overrides run only once a WebView uses this instance as its chrome
 * client.
 */
package app.state

import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class MediaWebChromeClient : WebChromeClient() {
    /**
     * A single instance, so each callback and its reply use the same stored request and callback.
     */
    val baseMediaWebViewClient = BaseMediaWebViewClient()

    fun grantPermissions(webkitPermissions: Array<String>) {
        baseMediaWebViewClient.grantPermissions(webkitPermissions)
    }

    fun deliverFileResult(uris: Array<Uri?>?) {
        baseMediaWebViewClient.deliverFileResult(uris)
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        return baseMediaWebViewClient.handleCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        baseMediaWebViewClient.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        baseMediaWebViewClient.onPermissionRequestCanceled(request)
    }

    override fun onShowFileChooser(mWebView: WebView, filePathCallback: ValueCallback<Array<Uri?>>, fileChooserParams: FileChooserParams): Boolean {
        return baseMediaWebViewClient.onShowFileChooser(mWebView, filePathCallback, fileChooserParams)
    }
}
