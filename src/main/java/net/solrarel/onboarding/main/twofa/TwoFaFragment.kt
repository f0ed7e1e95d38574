/*
 * Shows a web verification page in a WebView and turns the page's actions into app behaviour. The
 * view model is attached to the page's JavaScript as "eventBus", and its events are observed here:
 * load a URL with cookies, refresh shared data, go back, copy text, or open a link. Each loaded
 * URL fixes the one host that may load inside the WebView. Links to any other host open outside
 * the app, and same-host URLs lacking "mobile=true" are reloaded with that parameter added. The
 * window's soft-input mode is saved in onCreate and restored in onDestroy, and viewModel must be
 * set in onCreate before onViewCreated uses it.
 */
package net.solrarel.onboarding.main.twofa

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import net.solrarel.common.extensions.observeWith
import app.util.ClipboardHelper
import net.solrarel.common.helpers.ExternalLinkOpener
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds

internal class TwoFaFragment : ToolbarHelper() {
    private lateinit var viewModel: TwoFaViewModel
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel
    /**
     * Stays null until onCreate reads it, and also when no activity is attached, in which case
     * onDestroy restores nothing.
     */
    private var savedSoftInputMode: Int? = null
    /**
     * Host of the most recently loaded event URL; while it is null, shouldOverrideUrlLoading sends
     * no link outside the app.
     */
    private var allowedHost: String? = null

    companion object {
        fun newInstance() = TwoFaFragment()
    }

    private fun handleEvent(event: TwoFaEvent) {
        when (event) {
            is LoadUrlEvent2 -> {
                // The host is recorded before loading so the first navigation can already be
                // checked against it.
                allowedHost = Uri.parse(event.url()).host
                // Cookies are set before loadUrl so the very first request carries them.
                event.cookies().forEach {
                    CookieManager.getInstance().setCookie(event.url(), it)
                }
                // The event may arrive when no view exists, and requireView would throw in that
                // case, so the load is skipped.
                if (view != null) {
                    requireView().findViewById<WebView>(ViewIds.lWebView).loadUrl(event.url())
                }
            }
            is RefreshEvent -> {
                refreshCommonViewModel.refresh()
            }
            is BackEvent -> {
                parentFragmentManager.G0()
            }
            is CopyTextEvent -> {
                // A null text copies nothing, and the same string serves as both the clip label
                // and its content.
                event.text()?.let {
                    ClipboardHelper.copyToClipboard(requireContext(), label = it, text = it)
                }
            }
            is OpenLinkEvent -> {
                event.url()?.let { ExternalLinkOpener.openLink(requireContext(), url = it) }
            }
        }
    }

    private fun setupWebView() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.flush()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled for this one WebView only.
        cookieManager.setAcceptThirdPartyCookies(requireView().findViewById(ViewIds.lWebView), true)

        requireView().findViewById<WebView>(ViewIds.lWebView).settings.also {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            // With no cache, every load goes back to the network.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
            it.setSupportMultipleWindows(false)
            it.javaScriptCanOpenWindowsAutomatically = true
        }
        requireView().findViewById<WebView>(ViewIds.lWebView).webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(ViewIds.lWebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every finished page, redirects included, and does nothing if the
                // fragment's view is already gone.
                this@TwoFaFragment.view?.findViewById<ProgressBar>(ViewIds.pbLoader)?.also {
                    it.visibility = View.INVISIBLE
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?,
            ): Boolean {
                val host = url?.let { Uri.parse(it).host }
                // Hosts are compared case-insensitively. A URL whose host parses to null differs
                // from a set allowedHost, so it also opens externally.
                if (url != null && allowedHost != null && !allowedHost.equals(host, ignoreCase = true)) {
                    ExternalLinkOpener.openLink(requireContext(), url = url)
                    return true
                }
                // Pages requested without the mobile flag are reloaded with it appended
                return if (url != null && url.contains("mobile=true")) {
                    super.shouldOverrideUrlLoading(view, url)
                } else {
                    // The parameter is appended to the existing query, so a same-host
                    // "…/verify?step=1" becomes "…/verify?step=1&mobile=true". The reload then
                    // passes the check above instead of looping.
                    val firstRedirectUri = Uri.parse(url).buildUpon()
                    firstRedirectUri.appendQueryParameter("mobile", "true")
                    this@TwoFaFragment.view?.findViewById<WebView>(ViewIds.lWebView)
                        ?.loadUrl(firstRedirectUri.build().toString())
                    // Returning true cancels the original navigation in favour of the reload.
                    true
                }
            }
        }
        requireView().findViewById<WebView>(ViewIds.lWebView).also {
            // Page scripts reach the view model through the JavaScript name "eventBus", which is
            // how they trigger the events handled above.
            it.addJavascriptInterface(viewModel, "eventBus")
        }
    }

    override fun resetViewModel() {
        viewModel.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remembered so it can be restored in onDestroy
        savedSoftInputMode = activity?.window?.attributes?.softInputMode

        // From API 30 the window is laid out edge to edge. Older versions resize for the keyboard
        // instead, and onDestroy reverts only the API 30 setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        viewModel = ViewModelProvider(this, viewModelFactory()).get(TwoFaViewModel::class.java)
        // Scoped to the activity, so refresh() reaches whatever else holds the same instance.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory())
            .get(RefreshCommonViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_two_fa)
        return binding().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are tied to the view lifecycle and are subscribed before the WebView is
        // configured.
        viewModel.events().observeWith(viewLifecycleOwner) {
            handleEvent(it)
        }
        setupWebView()
        setTitle(getString(StringIds.get_verified_disabled_2fa_title))
        setupToolbar(requireContext())
        // The toolbar back button does the same as a BackEvent.
        setOnBackClickListener(View.OnClickListener { parentFragmentManager.G0() })
    }
}
