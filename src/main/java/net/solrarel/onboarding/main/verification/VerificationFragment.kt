/*
 * Hosts a WebView that loads the onboarding verification page from the REST base URL and connects
 * it to native camera, file picker, runtime permission, clipboard and link handling.
 * VerificationViewModel is exposed to page scripts as "eventBus" and drives the screen through
 * states, which toggle the loader, and events, which set cookies, reload, close, show messages,
 * open links or copy text. MediaClient is installed as the WebChromeClient and emits MediaEvents
 * for permission, camera and file-picker requests. The fragment answers each of these through
 * onActivityResult or onRequestPermissionsResult by calling setFiles or setPermissions back on the
 * same client. onViewCreated subscribes all observers before setUpWebView starts the view model,
 * and onCreate and onDestroy pair the window input-mode and background-lock changes.
 */
package net.solrarel.onboarding.main.verification

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.solrarel.common.extensions.FragmentExtensions
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.toLogString
import net.solrarel.common.helpers.CameraHelper
import app.util.ClipboardHelper
import net.solrarel.common.helpers.ExternalLinkOpener
import net.solrarel.common.helpers.FilePicker
import app.util.KeyboardHelper
import net.solrarel.common.helpers.PermissionHelper
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.listeners.RefreshVerificationListener
import net.solrarel.common.managers.PinUnlockManager
import net.solrarel.common.media.MediaClient
import app.state.MediaEvent
import net.solrarel.common.media.OpenCameraEvent
import net.solrarel.common.media.OpenFilePickerEvent
import net.solrarel.common.media.PermissionRequest
import net.solrarel.common.providers.AttachmentFileProvider
import net.solrarel.data.source.remote.api.RestApiParams
import net.solrarel.app.R
import net.solrarel.onboarding.base.BackPressHandler

/**
 * Back-press aware screen; create it through newInstance so the refresh listener is attached.
 */
class VerificationFragment : BackPressHandler() {

    /**
     * Created with the fragment rather than the view, so the same client both serves as the
     * WebChromeClient and receives the camera, file and permission answers.
     */
    private val mediaClient = MediaClient()
    /**
     * Written by CameraHelper's success callback in openCamera and read in handleCameraResult; it
     * stays null if that callback never ran.
     */
    private var cameraUri: Uri? = null

    /**
     * Assigned in onCreate, which runs before onViewCreated and setUpWebView use it.
     */
    lateinit var viewModel: VerificationViewModel

    @Inject
    lateinit var resourceProvider: AttachmentFileProvider

    @Inject
    lateinit var pinUnlockManager: PinUnlockManager

    /**
     * Set only by newInstance and cleared in onDestroy.
     */
    private var refreshListener: RefreshVerificationListener? = null
    /**
     * Input mode captured in onCreate before it is changed, so onDestroy can restore it.
     */
    private var savedSoftInputMode: Int? = null

    /**
     * The overlay is hidden on every state; only the loader follows isLoading.
     */
    private val renderState: (VerificationState) -> Unit = { state ->
        timber.log.Timber.d("[app] verification state:$state")
        ViewHelpers.setVisible(requireView().findViewById(R.id.pbLoader), state.isLoading)
        ViewHelpers.setVisible(requireView().findViewById(R.id.lOverlay), false)
    }

    private val renderEvent: (VerificationEvent) -> Unit = { event ->
        timber.log.Timber.d("[app] verification event:$event")
        when (event) {
            is SetCookieEvent -> {
                // The page is loaded only inside the completion callback, so the request goes out
                // after the cookie is stored.
                CookieManager.getInstance().setCookie(
                    event.url(), event.cookie()
                ) {
                    if (it) {
                        // The callback is asynchronous and can arrive after the view is gone,
                        // where requireView would throw.
                        if (view != null) {
                            requireView().findViewById<WebView>(R.id.lWebView).loadUrl(event.url())
                        }
                    } else {
                        val text = getString(R.string.oops_something_went_wrong)
                        view?.let { view ->
                            Snackbar.make(
                                view,
                                text,
                                Snackbar.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                }
            }
            // Back navigation goes back to the view model, which decides what to emit next.
            BackEvent -> viewModel.onBack()
            is CloseEvent -> {
                // The refresh flag lets the opener reload its verification data before this screen
                // is popped.
                if (event.refresh()) {
                    refreshListener?.onRefresh()
                }
                // The keyboard is hidden while the activity is still reachable, before the
                // fragment leaves the back stack.
                KeyboardHelper.hideKeyboard(requireActivity())
                FragmentExtensions.popBack(this)
            }
            ReloadEvent -> {
                requireView().findViewById<WebView>(R.id.lWebView).reload()
            }
            is ShowMessageEvent -> view?.let { view ->
                Snackbar.make(
                    view,
                    event.message(),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            is OpenLinkEvent -> {
                // A null URL is ignored.
                event.url()?.let { url ->
                    ExternalLinkOpener.openLink(
                        requireContext(),
                        url
                    )
                }
            }
            is CopyTextEvent -> {
                // A null text is ignored; otherwise the same text is passed as both the label and
                // the copied content.
                event.text()?.let { text ->
                    ClipboardHelper.copyToClipboard(
                        requireContext(),
                        text,
                        text
                    )
                }
            }
        }
    }

    private val renderClientEvent: (MediaEvent) -> Unit = { event ->
        timber.log.Timber.d("[app] verification client event:$event")
        when (event) {
            is PermissionRequest -> {
                // If the runtime permission is already held, the WebView's audio and video capture
                // is granted at once; otherwise a request goes out with the event's request code,
                // and its result arrives in onRequestPermissionsResult.
                val granted = PermissionHelper.isPermissionGranted(
                    requireContext(),
                    event.permissionType().permission
                )
                timber.log.Timber.d("[app] verification client permission Granted:$granted")
                if (granted) {
                    requestMediaPermissions()
                } else {
                    // Both the direct path and the rationale path issue the same
                    // requestPermissions call; the returned flag is only logged.
                    val approved = PermissionHelper.checkAndRequestPermission(
                        context = requireContext(),
                        permissionType = event.permissionType(),
                        requestCode = event.requestCode(),
                        shouldShowRationale = { permissionType ->
                            shouldShowRequestPermissionRationale(permissionType.permission)
                        },
                        onPermissionListener = { permissionType, requestCode ->
                            requestPermissions(
                                arrayOf(permissionType.permission),
                                requestCode
                            )
                        },
                        onShouldShowRationalListener = { permissionType, requestCode ->
                            requestPermissions(
                                arrayOf(permissionType.permission),
                                requestCode
                            )
                        }
                    )
                    timber.log.Timber.d("[app] verification client permission Approved:$approved")
                }
            }
            OpenCameraEvent -> {
                openCamera()
            }
            OpenFilePickerEvent -> {
                // The picker result returns through onActivityResult under REQUEST_FILE_PICKER and
                // is handled by handleFileResult.
                FilePicker.pickFiles(
                    this,
                    listOf(FilePicker.FileType.ALL),
                    REQUEST_FILE_PICKER,
                    false
                )
            }
        }
    }

    /**
     * Configures cookies, settings and both clients, then registers the JavaScript bridge, and
     * only after that starts the view model with the verify URL.
     */
    private fun setUpWebView() {
        val cookieManager = CookieManager.getInstance()
        // Pending cookie writes are persisted before cookie acceptance is reconfigured.
        cookieManager.flush()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled for this WebView instance only.
        cookieManager.setAcceptThirdPartyCookies(requireView().findViewById(R.id.lWebView), true)

        requireView().findViewById<WebView>(R.id.lWebView).settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Always load from the network, never from the cache
            cacheMode = WebSettings.LOAD_NO_CACHE
            //js popup windows handling:
            setSupportMultipleWindows(true)
            // With multiple windows supported, script-opened popups are reported to the chrome
            // client instead of replacing the current page.
            javaScriptCanOpenWindowsAutomatically = true
        }

        // Remote debugging of WebView content follows the app's debuggable flag, so it is on only
        // in debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        requireView().findViewById<WebView>(R.id.lWebView).webChromeClient = mediaClient

        requireView().findViewById<WebView>(R.id.lWebView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true cancels the navigation inside the WebView; URLs outside the base
                // origin, and null URLs, never load here.
                if (!isOnboardingOrigin(url)) {
                    // Pages outside the onboarding site open in the external browser.
                    val context = this@VerificationFragment.context
                    if (url != null && context != null) {
                        ExternalLinkOpener.openLink(context, url)
                    }
                    return true
                }
                // The check looks for mobile=true anywhere in the URL. Example: a link to
                // host/onboarding/verify/ is cancelled and reloaded as
                // host/onboarding/verify/?mobile=true, and that second request passes straight
                // through because it now contains the marker.
                return if (url?.contains("mobile=true") == true) {
                    // This is a web page, load it in the WebView.
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    // Append [mobile=true] to the URL
                    val uriBuilder = Uri.parse(url).buildUpon()
                    uriBuilder.appendQueryParameter("mobile", "true")
                    // The view may already be destroyed when this navigation callback fires.
                    if (this@VerificationFragment.view?.findViewById<WebView>(R.id.lWebView) != null) {
                        // Reload the WebView with the new URL.
                        requireView().findViewById<WebView>(R.id.lWebView)
                            .loadUrl(uriBuilder.build().toString())
                    }
                    true
                }
            }
        }

        requireView().findViewById<WebView>(R.id.lWebView).apply {
            // Page scripts reach the view model's exposed methods as window.eventBus, which is
            // where VerificationEvents originate.
            addJavascriptInterface(viewModel, "eventBus")
        }

        // The verify path is appended directly to the base URL with no separator handling.
        val url = "${RestApiParams.baseUrl}$ONBOARDING_VERIFY_PATH"
        viewModel.start(url)
    }

    private fun isOnboardingOrigin(url: String?): Boolean {
        if (url == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse("${RestApiParams.baseUrl}")
        val baseHost = base.host ?: return false
        return target.host.equals(baseHost, ignoreCase = true) &&
            target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.port == base.port
    }

    /**
     * Grants the WebView's pending resource request for the two standard audio and video capture
     * resources.
     */
    private fun requestMediaPermissions() {
        mediaClient.setPermissions(
            arrayOf("android.webkit.resource.AUDIO_CAPTURE", "android.webkit.resource.VIDEO_CAPTURE")
        )
    }

    /**
     * The captured image is read from cameraUri, not from the returned intent, which is only
     * logged. On success with a URI the client gets a one-element array; with no URI it gets null;
     * on cancel or failure it gets an empty array. Each branch answers the pending file request.
     */
    private fun handleCameraResult(resultCode: Int, intent: Intent?) {
        timber.log.Timber.d("[app] verification handleResultCamera intent:$intent data:${intent?.data}")
        timber.log.Timber.d("[app] verification handleResultCamera intent extras:${intent?.extras?.toLogString()}")
        if (resultCode == Activity.RESULT_OK) {
            val uri = cameraUri
            if (uri != null) {
                mediaClient.setFiles(arrayOf(uri))
            } else {
                mediaClient.setFiles(null)
                view?.let { view ->
                    Snackbar.make(
                        view,
                        getString(R.string.onboarding_camera_file_none),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            mediaClient.setFiles(emptyArray())
            view?.let { view ->
                Snackbar.make(
                    view,
                    getString(R.string.onboarding_camera_empty),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Only the single URI in intent.data is forwarded. A missing URI or a non-OK result answers
     * the client with null, and only the non-OK case shows a message.
     */
    private fun handleFileResult(resultCode: Int, intent: Intent?) {
        timber.log.Timber.d("[app] verification fragment handleResultFile:${intent?.data}")
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.data != null) {
                mediaClient.setFiles(arrayOf(intent.data!!))
            } else {
                mediaClient.setFiles(null)
            }
        } else {
            mediaClient.setFiles(null)
            view?.let { view ->
                Snackbar.make(
                    view,
                    getString(R.string.onboarding_file_picker_empty),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Launches the camera only when the application is an m.a.c.s.a. Errors are mapped to
     * messages, and success stores the target URI for handleCameraResult.
     */
    private fun openCamera() {
        val application = activity?.application
        if (application is m.a.c.s.a) {
            CameraHelper.openCamera(
                this,
                REQUEST_CAMERA,
                resourceProvider,
                application.f(),
                {
                    // The when covers each CameraError value, so a new value must be mapped here.
                    val text = when (it) {
                        CameraHelper.CameraError.PERMISSION_DENIED -> getString(R.string.onboarding_camera_permission_denied)
                        CameraHelper.CameraError.UNAVAILABLE -> getString(R.string.onboarding_camera_error)
                        CameraHelper.CameraError.NO_INTENT -> getString(R.string.onboarding_camera_no_intent)
                        CameraHelper.CameraError.IMAGE_FILE_ERROR -> getString(R.string.onboarding_camera_file_error)
                    }
                    Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
                },
                { _, path ->
                    cameraUri = path
                })
        } else {
            // In this branch no camera is launched and the client receives no answer.
            timber.log.Timber.e("[app] $application should implement:${m.a.c.s.a::class.java.name}")
        }
    }

    /**
     * Routes results by the companion request codes; unknown codes are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        timber.log.Timber.d("[app] verification fragment onActivityResult requestCode:$requestCode resultCode:$resultCode")
        when (requestCode) {
            REQUEST_FILE_PICKER -> {
                handleFileResult(resultCode, intent)
            }
            REQUEST_CAMERA -> {
                handleCameraResult(resultCode, intent)
            }
            else -> {
                timber.log.Timber.e("[app] Unsupported request code:$requestCode")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        // On API 30 and above the window draws behind the system bars; older versions use
        // adjust-resize so the keyboard shrinks the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        viewModel = ViewModelProvider(this, viewModelFactory())[VerificationViewModel::class.java]
        // The background lock stays enabled for this fragment's lifetime and is switched off again
        // in onDestroy.
        pinUnlockManager.isBackgroundLockEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_verification, container, false)
    }

    /**
     * Undoes onCreate's changes: the lock flag, the input mode and edge-to-edge drawing, which is
     * restored only on API 30 and above.
     */
    override fun onDestroy() {
        super.onDestroy()
        pinUnlockManager.isBackgroundLockEnabled = false
        refreshListener = null
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    /**
     * A camera grant retries openCamera, while a denial answers the pending file request with
     * null. A media grant gives the WebView audio and video, while a denial grants an empty set.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        timber.log.Timber.d("[app] verification onRequestPermissionsResult requestCode:$requestCode permissions:$permissions grantResults:$grantResults")
        when (requestCode) {
            REQUEST_CAMERA -> {
                if (PermissionHelper.isGranted(grantResults)) {
                    openCamera()
                } else {
                    mediaClient.setFiles(null)
                }
            }
            REQUEST_MEDIA_PERMISSIONS -> {
                if (PermissionHelper.isGranted(grantResults)) {
                    requestMediaPermissions()
                } else {
                    mediaClient.setPermissions(emptyArray())
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed while
        // the fragment survives.
        viewModel.states().observe(viewLifecycleOwner, renderState)
        viewModel.events().observe(viewLifecycleOwner, renderEvent)
        mediaClient.events().observe(viewLifecycleOwner, renderClientEvent)
        setUpWebView()
    }

    @Suppress("DEPRECATION")
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        timber.log.Timber.d("[app] verification shouldShowRequestPermissionRationale permission:$permission")
        return super.shouldShowRequestPermissionRationale(permission)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Request codes shared by activity results and permission results; they must stay distinct
         * for the when branches to route correctly.
         */
        private const val REQUEST_FILE_PICKER = 101
        private const val REQUEST_CAMERA = 102
        private const val REQUEST_MEDIA_PERMISSIONS = 103
        /**
         * Appended to RestApiParams.baseUrl in setUpWebView.
         */
        private const val ONBOARDING_VERIFY_PATH = "/onboarding/verify/"

        /**
         * The listener is kept in a field rather than in the fragment arguments.
         */
        fun newInstance(refreshVerificationListener: RefreshVerificationListener): VerificationFragment =
            VerificationFragment().apply {
                this.refreshListener = refreshVerificationListener
            }
    }
}
