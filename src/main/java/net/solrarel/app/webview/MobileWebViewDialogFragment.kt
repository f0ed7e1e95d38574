/*
 * Shows a web page in a full-screen dialog and passes the page's JavaScript events to a
 * fragment-scoped MobileWebViewModel. The page is described by a payload stored in the fragment
 * arguments. onCreate sets the dialog style, creates the WebViewConfigurer and asks the view model
 * to load the payload. onViewCreated sets up the toolbar, configures the web view and starts
 * observing view-model events, which either set cookies and load a URL or leave the screen after
 * posting to RefreshCommonViewModel. The binding is assigned in onCreateView, and onDestroyView
 * destroys the web view.
 */
package net.solrarel.app.webview

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.databinding.FragmentMobileWebviewBinding
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.webview.MobileWebViewModel
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.common.webview.ShowPortfolioAction
import net.solrarel.common.webview.WebViewCloseAction
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewLoadEvent
import app.util.CookieHelper
import app.util.ImageUtils
import app.util.ViewVisibility

/**
 * Full-screen dialog that shows a mobile web view page and forwards its JavaScript events
 * to [MobileWebViewModel].
 */
class MobileWebViewDialogFragment : WebViewComponentFragment(), WebViewListener {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMobileWebviewBinding

    /**
     * The same instance is registered as the page's "eventBus" JavaScript interface, so page calls
     * and observed events meet here.
     */
    private val viewModel: MobileWebViewModel by viewModels()
    /**
     * viewModels() scopes this instance to this fragment, not to the activity.
     */
    val refreshCommonViewModel: RefreshCommonViewModel by viewModels()

    /**
     * Created in onCreate with this fragment as its listener, so it exists before
     * setupWebViewClient runs in onViewCreated.
     */
    private lateinit var mobileWebViewClient: WebViewConfigurer

    /**
     * A back press dismisses the dialog directly.
     */
    private class FullScreenDialog(activity: FragmentActivity, theme: Int) : Dialog(activity, theme) {
        override fun onBackPressed() {
            dismiss()
        }
    }

    /**
     * Checks for the key first, so readArgument runs only when PAYLOAD was stored; otherwise the
     * result is null and no title or load happens.
     */
    private fun readPayload(): MobileWebViewPayload? =
        if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.readArgument<MobileWebViewPayload>(PAYLOAD)
        } else {
            null
        }

    // Reads the argument with the getter matching the requested type
    private inline fun <reified T : Any> Bundle.readArgument(key: String): T = when (T::class) {
        String::class -> getString(key) as T
        CharSequence::class -> getCharSequence(key) as T
        Int::class -> getInt(key) as T
        Boolean::class -> getBoolean(key) as T
        Float::class -> getFloat(key) as T
        Long::class -> getLong(key) as T
        Double::class -> getDouble(key) as T
        else -> when {
            T::class.isSubclassOf(Parcelable::class) -> {
                // From API 33 the class-typed getter is used; older releases fall back to the
                // deprecated untyped one.
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(key, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable<Parcelable>(key) as? Parcelable
                }
                parcelable as T
            }

            T::class.isSubclassOf(Serializable::class) -> {
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable(key, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable(key) as? Serializable
                }
                serializable as T
            }

            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * Configuration is skipped when the layout has no web view.
     */
    private fun setupWebViewClient() {
        binding.lWebView.webView?.let { mobileWebViewClient.configure(it) }
        // The loader is changed here only when CookieHelper reports that WebView is unavailable;
        // otherwise onPageFinished updates it.
        if (!CookieHelper.isWebViewAvailable()) {
            ViewVisibility.setInvisible(binding.pbLoader, false)
        }
    }

    /**
     * Called for each event observed in onViewCreated.
     */
    private fun handleWebViewEvent(event: WebViewEvent) {
        when (event) {
            is WebViewLoadEvent -> {
                // Cookies are written for the event URL before loading, so the first request to it
                // can carry them.
                event.cookies.forEach { cookie ->
                    CookieManager.getInstance().setCookie(
                        event.url,
                        cookie,
                    )
                }
                // Loading is skipped when the fragment has no view.
                if (view != null) binding.lWebView.webView?.loadUrl(event.url)
            }

            // Posts a reset, pops the back stack and dismisses the dialog.
            ShowPortfolioAction -> {
                refreshCommonViewModel.postResetEvent()
                popBackStack()
                dismiss()
            }

            // Posts an account refresh and only pops the back stack.
            WebViewCloseAction -> {
                refreshCommonViewModel.postRefreshAccount()
                popBackStack()
            }
        }
    }

    private fun setupToolbar() {
        readPayload()?.let {
            binding.lToolbarLayout.tvToolbarTitle.text = it.title
            binding.lToolbarLayout.tvToolbarTitle.contentDescription = it.title
        }

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        val context = requireContext()
        ImageUtils.tintDrawable(context, drawable, R.color.toolbar_navigation_icon)

        binding.lToolbarLayout.lToolbar.navigationIcon = drawable
        binding.lToolbarLayout.lToolbar.setNavigationOnClickListener { dismiss() }
        // The navigation content description is a fixed literal, not a string resource.
        binding.lToolbarLayout.lToolbar.navigationContentDescription = "back_button"
    }

    override fun onReceivedHttpError(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(client, view, request, errorResponse)
    }

    override fun onWebViewConfigured(webView: WebView) {
        super.onWebViewConfigured(webView)
        // Registered after configuration, so pages loaded afterwards can call the view model as
        // "eventBus".
        binding.lWebView.webView?.addJavascriptInterface(viewModel, "eventBus")
    }

    override fun onPageStarted() {
        super.onPageStarted()
    }

    override fun shouldOverrideUrlLoading(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean = super.shouldOverrideUrlLoading(client, view, request)

    override fun onPageFinished() {
        super.onPageFinished()
        // Runs on every finished page, including later navigations.
        ViewVisibility.setVisible(binding.pbLoader, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which reads the resulting theme.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        mobileWebViewClient = WebViewConfigurer(this)

        // Loading is requested once per fragment creation, before any view exists.
        readPayload()?.let { viewModel.loadWithTheme(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        FullScreenDialog(requireActivity(), theme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMobileWebviewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroyed after super, while the binding still references the web view.
        binding.lWebView.webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupWebViewClient()

        // Observed with this fragment as the owner.
        observeEvent(viewModel.event, this, ::handleWebViewEvent)
    }

    companion object {
        const val DIALOG_TAG = "mobile_webview_dialog"
        const val PAYLOAD = "mobile_webview_payload"

        /**
         * Stores the payload under PAYLOAD, the key readPayload looks for.
         */
        fun newInstance(payload: MobileWebViewPayload): MobileWebViewDialogFragment =
            MobileWebViewDialogFragment().apply { putArgument(PAYLOAD, payload) }
    }
}
