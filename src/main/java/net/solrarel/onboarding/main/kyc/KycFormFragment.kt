/*
 * Hosts a web form in a WebView under a toolbar and reacts to events from KycViewModel. onCreate
 * obtains the view models and changes how the window handles the keyboard, and onDestroy undoes
 * that change. onViewCreated observes view-model events, configures the WebView and exposes the
 * view model to page scripts as eventBus. An OpenUrlEvent stores its cookies and loads its URL. A
 * CloseEvent refreshes the activity-scoped RefreshCommonViewModel and calls G0 on the parent
 * fragment manager.
 */
package net.solrarel.onboarding.main.kyc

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
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds

class KycFormFragment : ToolbarHelper() {
    /**
     * Holds the window's soft-input mode, captured in onCreate and restored in onDestroy. It stays
     * null if there was no activity at capture time.
     */
    private var softInputMode: Int? = null

    private lateinit var viewModel: KycViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    private fun renderEvent(event: KycEvent) {
        timber.log.Timber.d("[app] kyc renderEvent:$event")
        when (event) {
            is OpenUrlEvent -> {
                // Cookies are set for the event's URL before loading it, so the first request
                // already carries them.
                event.cookies.forEach {
                    CookieManager.getInstance().setCookie(event.url, it)
                }
                // The URL is not loaded when the fragment currently has no view.
                if (view != null) {
                    requireView().findViewById<WebView>(ViewIds.lWebView).loadUrl(event.url)
                }
            }
            is CloseEvent -> {
                // The refresh goes through the activity-scoped view model, so other screens
                // sharing it see it. The toolbar back button calls G0 without this refresh.
                refreshCommonViewModel.refresh()
                parentFragmentManager.G0()
            }
        }
    }

    private fun setupWebView() {
        val cookieManger = CookieManager.getInstance()
        // Pending cookies are written to storage before the cookie settings change.
        cookieManger.flush()
        cookieManger.setAcceptCookie(true)

        val webView = requireView().findViewById<WebView>(ViewIds.lWebView)
        cookieManger.setAcceptThirdPartyCookies(webView, true)

        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Pages are always fetched from the network rather than the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportMultipleWindows(false)
            javaScriptCanOpenWindowsAutomatically = true
        }
        // Remote debugging of page content is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        requireView().findViewById<WebView>(ViewIds.lWebView).webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A URL that already contains mobile=true is handled normally, which also stops
                // the rewritten URL from being rewritten again. Otherwise the parameter is
                // appended and the new URL is loaded while the original navigation is cancelled.
                // For example, a query of step=2 becomes step=2&mobile=true.
                return if (url?.contains("mobile=true") == true) {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    // Reload the URL with the mobile=true query parameter added
                    val builder: Uri.Builder = Uri.parse(url).buildUpon()
                    builder.appendQueryParameter("mobile", "true")
                    this@KycFormFragment.view?.findViewById<WebView>(ViewIds.lWebView)?.loadUrl(builder.build().toString())
                    true
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // INVISIBLE hides the loader but keeps its layout space. The safe calls cover a
                // page that finishes after the view is gone.
                this@KycFormFragment.view?.findViewById<ProgressBar>(ViewIds.pbLoader)?.visibility = View.INVISIBLE
            }
        }

        // Page scripts reach viewModel through the eventBus name. This requires viewModel to be
        // initialised, which onCreate has already done.
        requireView().findViewById<WebView>(ViewIds.lWebView).addJavascriptInterface(viewModel, "eventBus")
    }

    override fun submitKyc() {
        viewModel.submitKyc()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        softInputMode = this.activity?.window?.attributes?.softInputMode

        // On Android R and later the window draws behind the system bars instead of fitting inside
        // them. Older versions resize the window for the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val viewModelFactory = getViewModelFactory()
        // The form view model is scoped to this fragment, while the refresh view model is scoped
        // to the activity so it can be shared.
        viewModel = ViewModelProvider(this, viewModelFactory)[KycViewModel::class.java]
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[RefreshCommonViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_kyc_form)
        // Returns the root of the content view built by inflateLayout.
        return getContentView().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        this.softInputMode?.let {
            this.activity?.window?.setSoftInputMode(it)
        }
        // The soft-input mode is restored on every version, but decor fitting is reset only on R
        // and later, mirroring onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are observed before the WebView is set up and are tied to the view lifecycle, so
        // delivery stops when the view is destroyed.
        viewModel.getEvents().observeNotNull(viewLifecycleOwner) { renderEvent(it) }
        setupWebView()
        setToolbarTitle(getString(StringIds.get_verified_missing_kyc_webview_title))
        setupToolbar(requireContext())
        setToolbarNavigationClickListener { parentFragmentManager.G0() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): KycFormFragment {
            return KycFormFragment()
        }
    }
}
