/*
 * Hosts a verification web page in a WebView and connects it to native capture: the camera, the
 * file picker, runtime media permissions and the Ixsafen document-capture SDK. The view model
 * drives the screen through an event stream (cookies, close, reload, errors, links, copy, SDK
 * start) and a toolbar state stream. The page reaches back through the same view model, exposed to
 * its JavaScript as "eventBus". Media requests from the page arrive as MediaEvent values from the
 * chrome client; the fragment checks permissions, launches the matching activity-result launcher
 * and answers the chrome client through deliverFileResult or grantPermissions. Launchers are
 * registered in onAttach, observers are attached in onViewCreated before setupWebView runs, and
 * the window's soft input mode is saved in onCreate and restored in onDestroy.
 */
package net.solrarel.app.onboarding.verification

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.callbacks.RetryCallbacks
import app.databinding.VerificationBinding
import app.state.EmptyState
import app.state.LoadingState
import app.state.MediaEvent
import app.state.MediaEventRequestPermission
import app.state.MediaWebChromeClient
import app.util.CameraIntentHelper
import app.util.ClipboardHelper
import app.util.CookieHelper
import app.util.FilePickerHelper
import app.util.KeyboardHelper
import app.util.PermissionChecker
import app.util.ViewVisibility
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.ixsafen.android.sdk.capture.IxsafenTheme
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.upload.Captures
import dagger.hilt.android.AndroidEntryPoint
import onboarding.VerificationPayload as CtaClickEvent
import net.solrarel.app.R
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.verification.ShowErrorEvent
import net.solrarel.onboarding.verification.VerificationEvent
import net.solrarel.onboarding.verification.DocumentUploadSuccessEvent
import net.solrarel.onboarding.verification.VerificationEventSetCookie
import net.solrarel.onboarding.verification.VerificationEventStartIxsaFen
import net.solrarel.onboarding.verification.VerificationEventWebViewClosed
import net.solrarel.onboarding.verification.VerificationEventWebViewCopy
import net.solrarel.onboarding.verification.VerificationEventWebViewOpenLink
import net.solrarel.onboarding.verification.VerificationState
import net.solrarel.onboarding.verification.VerificationViewModel
import app.providers.FileAuthorityProvider
import net.solrarel.common.extensions.observeNotNull

/**
 * Hilt entry point, so the viewModels() delegate can obtain a Hilt-provided VerificationViewModel.
 */
@AndroidEntryPoint
class VerificationFragment : VerificationHiltFragment() {

    companion object {
        /**
         * Passed to the SDK's startActivityForResult and matched in onActivityResult; results with
         * any other request code are only logged.
         */
        const val REQUEST_CODE_IXSAFEN = 100

        /**
         * The payload is stored as JSON under the "verification_payload" argument, but the
         * listener lives only in a field, so an instance the system recreates through the
         * no-argument constructor has it null and the refresh call on close does nothing.
         */
        fun newInstance(payload: CtaClickEvent, refreshVerificationListener: RetryCallbacks): VerificationFragment {
            val instance = VerificationFragment()
            instance.refreshVerificationListener = refreshVerificationListener
            instance.putArgument("verification_payload", payload.toJson2())
            return instance
        }
    }

    private val viewModel: VerificationViewModel by viewModels()

    private lateinit var binding: VerificationBinding
    /**
     * Cleared in onDestroy so the fragment stops holding the caller's callbacks.
     */
    private var refreshVerificationListener: RetryCallbacks? = null

    /**
     * A single chrome client is used both by the WebView and by every result handler, which answer
     * the page's media requests through it.
     */
    private val baseWebChromeClient = MediaWebChromeClient()

    /**
     * Window soft input mode captured before this fragment changes it; null when there is no
     * activity or window, in which case onDestroy restores nothing.
     */
    private var softInputMode: Int? = null

    /**
     * Set by startIxsafen; if it is null when a result arrives, for example after the fragment was
     * recreated, the ?. call drops the result.
     */
    private var ixsafen: Ixsafen? = null

    private lateinit var filePickerActivityResult: ActivityResultLauncher<Intent>
    private lateinit var recordAudioPermissionActivityResult: ActivityResultLauncher<String>

    private lateinit var cameraActivityResult: ActivityResultLauncher<Intent>
    /**
     * Filled by the camera helper's photoUriAction callback; handleCameraResult reads the photo
     * from here rather than from the returned intent.
     */
    private var imageUri: Uri? = null
    private lateinit var cameraPermissionActivityResult: ActivityResultLauncher<String>

    /**
     * Works only when the Application implements FileAuthorityProvider; otherwise it logs an error
     * and the chrome client gets no answer from this path.
     */
    private fun openCamera() {

        val application = activity?.application
        if (application is FileAuthorityProvider) {
            CameraIntentHelper.launchCamera(
                context = requireContext(),
                activityResult = cameraActivityResult,
                resourceProvider = viewModel.resourceProvider,
                authorityProvider = application.getAuthority(),
                cameraError = {
                    val message = when (it) {
                        // Of the four errors, only permission denial also answers the chrome
                        // client (with null); the others just show a snackbar.
                        CameraIntentHelper.CameraError.PERMISSION_DENIED -> {
                            baseWebChromeClient.deliverFileResult(null)
                            getString(R.string.onboarding_camera_permission_denied)
                        }
                        CameraIntentHelper.CameraError.UNAVAILABLE -> getString(R.string.onboarding_camera_error)
                        CameraIntentHelper.CameraError.NO_INTENT -> getString(R.string.onboarding_camera_no_intent)
                        CameraIntentHelper.CameraError.IMAGE_FILE_ERROR -> getString(R.string.onboarding_camera_file_error)
                    }
                    requireView().makeSnackbar(message, 0)
                },
                photoUriAction = { _, uri ->
                    imageUri = uri
                }
            )
        } else {
            timber.log.Timber.e("[app] $application should implement:${FileAuthorityProvider::class.java.name}")
        }
    }

    /**
     * Each event type maps to one UI action; any type not listed falls into the empty else branch.
     */
    private fun handleVerificationEvent(event: VerificationEvent) {
        timber.log.Timber.d("[app] verification event:$event")
        when (event) {

            is VerificationEventSetCookie -> {
                // Cookies are written for the event URL before loading it so the first request
                // already carries them; the load is skipped when the view no longer exists.
                for (c in event.cookies) {
                    CookieHelper.getCookieManager()?.setCookie(event.url, c)
                }
                if (view !=null) {
                    binding.lWebView.webView?.loadUrl(event.url)
                }
            }
            is VerificationEventWebViewClosed -> {
                // The refresh flag asks the caller to retry verification before this screen is
                // left.
                if (event.refresh) {
                    refreshVerificationListener?.onRetry()
                }
                KeyboardHelper.hideKeyboard(requireActivity())
                timber.log.Timber.d("[app] verification VerificationEventWebViewClosed")
                val backStackName = event.backStackName
                // With a back stack name, pops every entry down to and including that one; without
                // it, falls back to the popBackStack extension.
                if (backStackName != null) {
                    parentFragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    popBackStack()
                }
            }
            // DocumentUploadSuccessEvent is a singleton matched by equality; it reloads the
            // current page after an upload.
            DocumentUploadSuccessEvent -> {
                timber.log.Timber.d("[app] verification VerificationEventDocumentUploadSuccess")
                binding.lWebView.webView?.reload()
            }
            is ShowErrorEvent -> {
                requireView().makeSnackbar(event.message, 0)
            }

            is VerificationEventWebViewOpenLink -> {
                // Events with a null URL or null content are ignored.
                event.url?.let {
                    CookieHelper.openCustomTab(requireContext(), it)
                }
            }
            is VerificationEventWebViewCopy -> {
                event.content?.let {
                    ClipboardHelper.copyToClipboard(requireContext(), it, it)
                }
            }
            is VerificationEventStartIxsaFen -> {
                // Hands the token, document types, flow steps and theme straight to the SDK setup.
                startIxsafen(event.token, event.documentTypes, event.flowSteps, event.theme)
            }
            else -> {
                // NOP
            }
        }
    }

    /**
     * The toolbar is only ever hidden here, never shown again, and its title and back handling are
     * still set when hidden; the back action pops the parent fragment manager.
     */
    private fun renderState(state: VerificationState) {
        if (state.hideToolbar) {
            hideToolbar()
        }
        setToolbarTitle(state.toolbarTitle)
        setToolbarTitleDescription(state.toolbarTitle)
        setToolbarStyle(requireContext())
        setNavigationClickListener { parentFragmentManager.popBackStack() }
    }

    private fun startIxsafen(
        token: String,
        documentTypes: List<DocumentType>,
        flow: List<FlowStep>,
        theme: IxsafenTheme,
    ) {
        // Each start creates a new client and replaces any previous one, so the client held in the
        // field is the one that later handles the result.
        ixsafen = IxsafenFactory.create(requireContext()).client
        // NFC is turned off, the flow steps run in list order and only the listed document types
        // are offered.
        val config = IxsafenConfig.builder(requireContext())
            .disableNFC()
            .withCustomFlow(flow.toTypedArray())
            .withSDKToken(token)
            .withTheme(theme)
            .withAllowedDocumentTypes(documentTypes)
            .build()
        // The result comes back through the deprecated onActivityResult, keyed by
        // REQUEST_CODE_IXSAFEN.
        ixsafen?.startActivityForResult(this, REQUEST_CODE_IXSAFEN, config)
    }

    /**
     * Grants audio and video capture together, whichever single Android permission the page's
     * request needed.
     */
    private fun grantMediaPermissions() {
        baseWebChromeClient.grantPermissions(
            arrayOf(
                PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                PermissionRequest.RESOURCE_VIDEO_CAPTURE
            )
        )
    }

    /**
     * The WebView is configured completely before the session starts, so anything the session
     * posts finds it ready.
     */
    private fun setupWebView() {

        // When no cookie manager is available, these cookie settings are skipped.
        CookieHelper.getCookieManager()?.apply {
            @Suppress("DEPRECATION")
            flush()
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.lWebView.webView, true)
        }

        binding.lWebView.webView?.settings?.apply {
            // JavaScript must be on for the eventBus interface to be reachable; LOAD_NO_CACHE
            // makes each load fetch fresh content.
            javaScriptEnabled = true

            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE

            // Lets the page open new windows from script.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }

        CookieHelper.setDebuggingEnabled(false)

        // Without a usable WebView, no page callbacks will fire, so the loader is put into the
        // same state onPageFinished leaves it in.
        if (!CookieHelper.isWebViewAvailable()) {
            ViewVisibility.setInvisible(binding.lLoader, false)
        }

        binding.lWebView.webView?.webChromeClient = baseWebChromeClient

        // The loader is toggled on every page start and finish, including the reload that adds
        // mobile=true.
        binding.lWebView.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ViewVisibility.setInvisible(binding.lLoader, false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ViewVisibility.setInvisible(binding.lLoader, true)
            }

            // Opens pages of other sites in a custom tab; reloads any page of the verification site
            // without the mobile=true query parameter with it appended
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && !isVerificationSite(url)) {
                    CookieHelper.openCustomTab(requireContext(), url)
                    return true
                }
                return if (url?.contains("mobile=true") == true) {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    val uriBuilder = Uri.parse(url).buildUpon()
                    uriBuilder.appendQueryParameter("mobile", "true")
                    binding.lWebView.webView?.loadUrl(uriBuilder.build().toString())
                    true
                }
            }
        }

        // Exposes the view model object to page scripts under the name "eventBus"; this is how the
        // page sends events that come back through viewModel.events.
        binding.lWebView.webView?.addJavascriptInterface(viewModel, "eventBus")

        // Called last, after the client, the cookies settings and the JavaScript bridge are in
        // place.
        viewModel.startSession()
    }

    /**
     * Selection is single: the only URI read is data.data. RESULT_OK with a URI delivers it as a
     * one-element array, RESULT_OK without one delivers null, and a cancel delivers null and shows
     * a snackbar.
     */
    private fun handleFilePickerResult(resultCode: Int, data: Intent?) {
        timber.log.Timber.d("[app] verification fragment handleResultFile:${data?.data}")
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (data?.data != null) {
                baseWebChromeClient.deliverFileResult(arrayOf(data.data!!))
            } else {
                baseWebChromeClient.deliverFileResult(null)
            }
        } else {
            baseWebChromeClient.deliverFileResult(null)
            // user canceled media picker
            requireView().makeSnackbar(getString(R.string.onboarding_file_picker_empty), -1)
        }
    }

    /**
     * On RESULT_OK the photo comes from imageUri; a missing URI delivers null with a snackbar. On
     * cancel the chrome client receives an empty array rather than null.
     */
    private fun handleCameraResult(resultCode: Int, data: Intent?) {
        timber.log.Timber.d("[app] verification handleResultCamera intent:$data data:${data?.data}")
        if (resultCode == AppCompatActivity.RESULT_OK) {
            imageUri?.let {
                baseWebChromeClient.deliverFileResult(arrayOf(it))
            } ?: run {
                baseWebChromeClient.deliverFileResult(null)
                requireView().makeSnackbar(getString(R.string.onboarding_camera_file_none), -1)
            }
        } else {
            baseWebChromeClient.deliverFileResult(emptyArray())
            // user canceled camera
            requireView().makeSnackbar(getString(R.string.onboarding_camera_empty), -1)
        }
    }

    /**
     * Completion sends the captures to the view model, exit asks it to close the WebView, and an
     * error is reported to it and shown in a snackbar.
     */
    private fun handleIxsafenResult(resultCode: Int, data: Intent?) {
        ixsafen?.handleActivityResult(resultCode, data, object : Ixsafen.IxsafenResultListener {
            override fun userCompleted(captures: Captures) {
                timber.log.Timber.d("[app] verification ixsafen completed captures:$captures")
                viewModel.patchDocuments(captures)
            }

            override fun userExited(exitCode: ExitCode) {
                viewModel.postWebViewClosed()
                timber.log.Timber.d("[app] verification ixsafen exit")
            }

            override fun onError(exception: IxsafenException) {
                viewModel.reportVerificationError(exception)
                timber.log.Timber.e(exception, "[app] verification ixsafen error")
                requireView().makeSnackbar(getString(R.string.onboarding_ixsafen_error), 0)
            }
        })
    }

    /**
     * Still needed because the SDK is started with startActivityForResult on this fragment rather
     * than through an activity-result launcher.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        timber.log.Timber.d("[app] verification fragment onActivityResult requestCode:$requestCode resultCode:$resultCode")
        if (requestCode == REQUEST_CODE_IXSAFEN) {
            handleIxsafenResult(resultCode, data)
        } else {
            timber.log.Timber.e("[app] Unsupported request code:$requestCode")
        }
    }

    /**
     * All four launchers are registered here because the fragment framework only allows
     * registerForActivityResult before the fragment reaches the CREATED state.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        filePickerActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleFilePickerResult(result.resultCode, result.data)
        }
        cameraActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleCameraResult(result.resultCode, result.data)
        }
        // Denial still answers the chrome client, with an empty grant, so the page's pending
        // request is resolved.
        recordAudioPermissionActivityResult = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                grantMediaPermissions()
            } else {
                baseWebChromeClient.grantPermissions(emptyArray())
            }
        }
        // Denial only shows a snackbar; the chrome client receives no file result on this path.
        cameraPermissionActivityResult = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                openCamera()
            } else {
                requireView().makeSnackbar(getString(R.string.media_camera_permission_denied), 0)
            }
        }
    }

    /**
     * API 30 and later draw the window edge to edge; older versions resize the window for the
     * keyboard instead. The pin unlock delay set here is cleared again in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        softInputMode = activity?.window?.attributes?.softInputMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        viewModel.setPinUnlockDelay(true)
    }

    /**
     * The screen's own layout is inflated into the base toolbar container and attached to it, so
     * the returned view is the base layout's root, not this binding's root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = VerificationBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )
        return bindingBase.root
    }

    /**
     * Undoes the onCreate changes: pin unlock delay and the saved soft input mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.setPinUnlockDelay(false)
        refreshVerificationListener = null
        softInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed with the view, while the fragment and its view model may
        // outlive it.
        binding.lWebView.webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to the view lifecycle and attached before setupWebView starts the
        // session.
        observe(viewModel.events, viewLifecycleOwner, ::handleVerificationEvent)
        observe(viewModel.stateLiveData, viewLifecycleOwner, ::renderState)
        baseWebChromeClient.baseMediaWebViewClient.event.observeNotNull(viewLifecycleOwner, renderClientEvent)

        setupWebView()
    }

    /**
     * Although declared below onViewCreated, this property is initialised at construction, so it
     * is ready when onViewCreated subscribes it. Permission requests, EmptyState and LoadingState
     * map to runtime permission, camera and file picker respectively.
     */
    private val renderClientEvent: (event: MediaEvent) -> Unit = { event: MediaEvent ->
        timber.log.Timber.d("[app] verification client event:$event")
        when (event) {
            is MediaEventRequestPermission -> {
                val granted = PermissionChecker.isPermissionGranted(requireContext(), event.androidPermission.permission)
                timber.log.Timber.d("[app] verification client permission Granted:$granted")
                if (!granted) {
                    // The record-audio launcher is used for whatever permission the event names;
                    // its callback grants audio and video together.
                    recordAudioPermissionActivityResult.launch(
                        event.androidPermission.permission
                    )
                } else {
                    grantMediaPermissions()
                }
            }

            EmptyState.INSTANCE -> {
                if (PermissionChecker.isPermissionGranted(requireContext(), PermissionChecker.Permission.CAMERA.permission)) {
                    openCamera()
                } else {
                    // The literal is the same string as PermissionChecker's camera permission
                    // checked just above.
                    cameraPermissionActivityResult.launch("android.permission.CAMERA")
                }
            }

            LoadingState.INSTANCE -> {
                FilePickerHelper.launchFilePicker(
                    filePickerActivityResult,
                    listOf(FilePickerHelper.FileType.ALL),
                    false
                )
            }
        }
    }

    /**
     * Required override; the lock callback does nothing on this screen.
     */
    override fun onLocked() {
        // NOP
    }

    // Only the site of the page the view model loads (same scheme, host and port) stays in the WebView.
    private fun isVerificationSite(url: String): Boolean {
        val site = Uri.parse(viewModel.url)
        val target = Uri.parse(url)
        return target.scheme.equals(site.scheme, ignoreCase = true) &&
            target.host.equals(site.host, ignoreCase = true) && target.port == site.port
    }

    /**
     * Only logs the permission, then returns the framework's answer unchanged.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        timber.log.Timber.d("[app] verification shouldShowRequestPermissionRationale permission:$permission")
        return super.shouldShowRequestPermissionRationale(permission)
    }
}
