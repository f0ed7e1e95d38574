/*
 * Shows a verification page in a WebView and closes the screen when the status changes. onCreate
 * saves and changes the activity window's soft-input handling, gets the view models, and asks the
 * web view model to load the URL from the "payload" argument. onDestroy puts the saved input mode
 * back. Cookies reported by the web view model go into the shared CookieManager before the URL is
 * loaded into the WebView. The status view model is exposed to the page's scripts, and a
 * StatusChangedEvent from it triggers an activity-wide refresh and then navigation back.
 */
package net.solrarel.onboarding.main.verification_status

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.media.BaseMediaFragment
import net.solrarel.common.models.VerificationStatusPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.webview.CookieLoadEvent
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewRequest
import net.solrarel.common.webview.WebViewViewModel
import net.solrarel.app.R

class VerificationStatusFragment : BaseMediaFragment() {

    private lateinit var viewModel: VerificationStatusViewModel
    private lateinit var webViewViewModel: WebViewViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    // Soft input mode of the activity before this screen changed it; restored in onDestroy
    private var savedSoftInputMode: Int? = null

    override fun loadData() {
        viewModel.loadStatus()
    }

    /**
     * Uses safe calls because the view may already be gone when the page finishes loading.
     */
    override fun onPageLoaded() {
        view?.findViewById<ProgressBar>(R.id.pbLoader)?.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved before any change so onDestroy can put it back. It stays null when there is no
        // activity, and then nothing is restored.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        // On API 30 and later, content is laid out behind the system insets. Older versions fall
        // back to resizing for the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        viewModel = ViewModelProvider(this, viewModelFactory()).get(VerificationStatusViewModel::class.java)

        // Both this and the status view model use the fragment as owner, so they are kept for as
        // long as the fragment is.
        webViewViewModel = ViewModelProvider(this, viewModelFactory())
            .get(WebViewViewModel::class.java)

        // A missing payload throws; only parcelable or serializable payloads are supported
        arguments?.let { args ->
            when {
                // This is checked first, so a payload type that implements both interfaces is read
                // with getParcelable.
                VerificationStatusPayload::class.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>("payload") as VerificationStatusPayload
                VerificationStatusPayload::class.isSubclassOf(Serializable::class) ->
                    args.getSerializable("payload") as VerificationStatusPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }?.let { payload ->
            webViewViewModel.load(WebViewRequest(url = payload.url))
        }

        // Scoped to the activity, so refresh() reaches anything else that gets this view model
        // from the same activity.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory()).get(RefreshCommonViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_verification_status)
        return getContentView().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        savedSoftInputMode?.let { currentMode ->
            activity?.window?.setSoftInputMode(currentMode)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.window?.setDecorFitsSystemWindows(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they stop while the fragment sits on the
        // back stack without a view.
        viewModel.events.observeEvent(viewLifecycleOwner) { handleStatusEvent(it) }
        webViewViewModel.events.observeEvent(viewLifecycleOwner) { handleWebViewEvent(it) }

        configureWebView(requireView().findViewById<WebView>(R.id.lWebView))

        setToolbarTitle("Verification status")

        setupToolbar(requireContext())
        setNavigationClickListener(View.OnClickListener {
            parentFragmentManager.popBackStack()
        })
    }

    override fun onWebViewConfigured(webView: WebView) {
        webView.addJavascriptInterface(viewModel, "eventBus")
    }

    private fun handleWebViewEvent(event: WebViewEvent) {
        when (event) {
            is CookieLoadEvent -> {
                // Cookies are stored for event.url before loading, so the request to that URL
                // carries them.
                for (cookie in event.cookies) {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setCookie(event.url, cookie)
                }

                if (view != null)
                    view?.findViewById<WebView>(R.id.lWebView)?.loadUrl(event.url)
            }

            else -> {}
        }
    }

    private fun handleStatusEvent(verificationStatusEvent: VerificationStatusEvent) {
        when (verificationStatusEvent) {
            is StatusChangedEvent -> {
                // Refresh runs before leaving, so the screen shown next sees updated data.
                refreshCommonViewModel.refresh()
                navigateBack(this)
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Stores the payload under "payload", the key that onCreate reads back.
         */
        fun newInstance(payload: VerificationStatusPayload) = VerificationStatusFragment().apply {
            putArgument("payload", payload)
        }
    }
}
