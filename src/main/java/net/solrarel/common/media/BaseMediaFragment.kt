/*
 * Hosts a WebView page that can ask for files, camera pictures and camera or microphone access,
 * and bridges those requests to Android activities and runtime permissions. configureWebView
 * installs a MediaChromeClient. onViewCreated observes its events, and clientEventHandler
 * dispatches each one to the file picker, openCamera or a permission check. Answers come back
 * through onActivityResult and onRequestPermissionsResult, keyed by the companion request codes,
 * and most paths end by replying to the chooser with deliverFiles or grantPermissions. Navigation
 * passes through handleUrl, which sends mail links out and forces a mobile=true query onto other
 * URLs.
 */
package net.solrarel.common.media

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.snackbar.Snackbar
import app.providers.FileAuthorityProvider
import net.solrarel.app.R
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.toLogString
import net.solrarel.common.helpers.CameraHelper
import net.solrarel.common.helpers.FilePicker
import net.solrarel.common.helpers.PermissionHelper
import net.solrarel.common.providers.AttachmentFileProvider
import net.solrarel.common.ui.base.ToolbarHelper

abstract class BaseMediaFragment : ToolbarHelper() {

    /**
     * This is lateinit and is passed to CameraHelper.openCamera, so it must be assigned before any
     * camera event arrives; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var resourceProvider: AttachmentFileProvider
    /**
     * Filled by the last callback given to CameraHelper.openCamera and read by handleCameraResult;
     * while it stays null, a successful capture shows a message instead of delivering a file.
     */
    private var cameraImageUri: Uri? = null
    private val fileChooser = MediaChromeClient()

    /**
     * File events open the picker for all types under REQUEST_FILE. Permission events grant
     * capture at once when the Android permission is already held; otherwise they start a runtime
     * request whose answer comes back in onRequestPermissionsResult.
     */
    private val clientEventHandler: (ClientEvent) -> Unit = {
        timber.log.Timber.d("[app] verification client event:$it")
        when (it) {
            OpenCameraEvent -> openCamera()
            OpenFileEvent -> FilePicker.pickFiles(this, listOf(FilePicker.FileType.ALL), REQUEST_FILE, false)
            is PermissionEvent -> {
                val granted =
                    PermissionHelper.isPermissionGranted(requireContext(), it.permissionType.permission)
                timber.log.Timber.d("[app] verification client permission Granted:$granted")
                if (granted) {
                    grantMediaPermissions()
                } else {
                    // The request's return value is only logged. Both request callbacks call
                    // requestPermissions with the event's own request code.
                    timber.log.Timber.d(
                        "[app] verification client permission Approved:${
                            PermissionHelper.checkAndRequestPermission(
                                requireContext(),
                                it.permissionType,
                                it.requestCode,
                                { type -> shouldShowRequestPermissionRationale(type.permission) },
                                { type, code -> requestPermissions(arrayOf(type.permission), code) },
                                { perm, code -> requestPermissions(arrayOf(perm.permission), code)}
                            )
                        }"
                    )
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected fun configureWebView(webView: WebView) {
        // Flushes pending cookies, then accepts both first-party and third-party cookies for this
        // WebView.
        val cookieManager = CookieManager.getInstance()
        cookieManager.flush()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }

        // This is a process-wide switch: remote debugging turns on only when the app's manifest
        // flags it as debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        webView.webChromeClient = fileChooser
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                onPageLoaded()
            }

            // Both overloads route through handleUrl, and a true result stops the WebView from
            // loading the URL itself.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                return if (handleUrl(webView, url)) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(webView, url)
                }
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val uri = request?.url
                val url = uri?.toString()
                return if (handleUrl(webView, url)) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(webView, request)
                }
            }
        }

        // Called last, so subclasses see the settings and both clients already installed.
        onWebViewConfigured(webView)
    }

    abstract fun onPageLoaded()

    abstract fun onWebViewConfigured(webView: WebView)

    /**
     * Always grants the same pair, audio and video capture, whatever resource the permission event
     * named.
     */
    private fun grantMediaPermissions() {
        fileChooser.grantPermissions(
            arrayOf(
                PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                PermissionRequest.RESOURCE_VIDEO_CAPTURE
            )
        )
    }

    private fun handleCameraResult(resultCode: Int, data: Intent?) {
        timber.log.Timber.d("[app] banner handleResultCamera intent:$data data:${data?.data}")
        timber.log.Timber.d("[app] banner handleResultCamera intent extras:${data?.extras?.toLogString()}")
        // A successful result with no stored cameraImageUri shows a message but does not call
        // deliverFiles. A cancelled or failed result answers with an empty array.
        if (resultCode == RESULT_OK) {
            val uri = cameraImageUri
            if (uri != null) {
                fileChooser.deliverFiles(arrayOf(uri))
            } else {
                view?.let {
                    Snackbar.make(it, getString(R.string.media_camera_file_none), Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            fileChooser.deliverFiles(emptyArray())
            view?.let {
                Snackbar.make(it, getString(R.string.media_camera_empty), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleFileResult(resultCode: Int, data: Intent?) {
        timber.log.Timber.d("[app] banner fragment handleResultFile:${data?.data}")
        if (resultCode == RESULT_OK) {
            fileChooser.deliverFiles(
                if (data != null && data.data != null) {
                    arrayOf(data.data!!)
                } else {
                    null
                }
            )

        } else {
            fileChooser.deliverFiles(null)
            view?.let { v ->
                Snackbar.make(v, getString(R.string.media_file_picker_empty), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleUrl(webView: WebView?, url: String?): Boolean {
        // contains matches anywhere in the URL, so any link containing mailto, not only the
        // scheme, goes to an ACTION_SENDTO intent and is never loaded in the WebView.
        return if (url?.contains("mailto") == true) {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                timber.log.Timber.e(e, "[app] No activity to handle mail link")
            }
            true
        } else if(url?.contains("mobile=true") == true) {
            false
        } else {
            // Reload the URL with mobile=true appended
            val uriBuilder = Uri.parse(url).buildUpon()
            uriBuilder.appendQueryParameter("mobile", "true")
            webView?.loadUrl(uriBuilder.build().toString())
            true
        }
    }

    @SuppressLint("NewApi")
    private fun openCamera() {
        val app = activity?.application
        // The application must implement FileAuthorityProvider to supply the authority; otherwise
        // only an error is logged and the chooser gets no answer.
        if (app is FileAuthorityProvider) {
            CameraHelper.openCamera(
                this,
                REQUEST_CAMERA,
                resourceProvider, app.getAuthority(),
                { error ->
                    val text = when (error) {
                        CameraHelper.CameraError.PERMISSION_DENIED -> getString(R.string.media_camera_permission_denied)
                        CameraHelper.CameraError.UNAVAILABLE -> getString(R.string.media_camera_error)
                        CameraHelper.CameraError.NO_INTENT -> getString(R.string.media_camera_no_intent)
                        CameraHelper.CameraError.IMAGE_FILE_ERROR -> getString(R.string.media_camera_file_error)
                    }
                    // A missing permission was just requested; its answer comes in
                    // onRequestPermissionsResult, which reopens the camera or answers the chooser.
                    if (error != CameraHelper.CameraError.PERMISSION_DENIED) fileChooser.deliverFiles(null)
                    Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
                },
                { _, uri -> cameraImageUri = uri }
            )
        } else {
            timber.log.Timber.e("[app] $app should implement:${FileAuthorityProvider::class.java.name}")
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        timber.log.Timber.d("[app] banner fragment onActivityResult requestCode:$requestCode resultCode:$resultCode")
        when(requestCode) {
            REQUEST_FILE -> handleFileResult(resultCode, data)
            REQUEST_CAMERA -> handleCameraResult(resultCode, data)
            else -> timber.log.Timber.e("[app] Unsupported request code:$requestCode")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        timber.log.Timber.d("[app] banner onRequestPermissionsResult requestCode:$requestCode permissions:$permissions grantResults:$grantResults")
        when (requestCode) {
            // A granted camera permission retries openCamera from the start. A denial delivers
            // null, so the page's pending file request still gets an answer.
            REQUEST_CAMERA_PERMISSION -> {
                if (PermissionHelper.isGranted(grantResults)) {
                    openCamera()
                } else {
                    fileChooser.deliverFiles(null)
                }
            }
            REQUEST_MEDIA_PERMISSION -> {
                if (PermissionHelper.isGranted(grantResults)) {
                    grantMediaPermissions()
                } else {
                    // A denial passes an empty resource list, so nothing is granted.
                    fileChooser.grantPermissions(emptyArray())
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables delayed background locking for as long as this fragment exists, so an ON_STOP
        // while it is alive starts the background timer instead of locking at once; onDestroy
        // turns this off again.
        pinUnlockManager.setBackgroundLockEnabled(true)
    }

    @SuppressLint("NewApi")
    override fun onDestroy() {
        super.onDestroy()
        pinUnlockManager.setBackgroundLockEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passed viewLifecycleOwner, so the observation follows the view's lifecycle rather than
        // the fragment's.
        fileChooser.events.observeWith(viewLifecycleOwner, clientEventHandler)
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        timber.log.Timber.d("[app] banner shouldShowRequestPermissionRationale permission:$permission")
        return super.shouldShowRequestPermissionRationale(permission)
    }

    companion object {
        private const val REQUEST_FILE = 101
        private const val REQUEST_CAMERA = 102
        /**
         * Equal to REQUEST_CAMERA (102), but an activity result and a permission result arrive
         * through different callbacks, so the shared value does not collide;
         * REQUEST_MEDIA_PERMISSION is 103.
         */
        private const val REQUEST_CAMERA_PERMISSION = REQUEST_CAMERA
        private const val REQUEST_MEDIA_PERMISSION = REQUEST_CAMERA_PERMISSION + 1
    }


}
