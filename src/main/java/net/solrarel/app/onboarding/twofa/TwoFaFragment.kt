/*
 * Hosts a WebView inside the base toolbar layout and drives it from TwoFaViewModel events. A load
 * event carries a URL and cookies, which are installed before the page loads. Other events refresh
 * the account through an activity-scoped view model, pop the back stack, copy text or open a
 * custom tab. The view model is also exposed to page script as "eventBus", so page script can
 * raise these events. onCreate saves the window's soft-input mode and turns on a delayed
 * background lock, and onDestroy undoes both.
 */
package net.solrarel.app.onboarding.twofa

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoFaFragmentBinding
import net.solrarel.app.R
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.extensions.observe
import net.solrarel.onboarding.twofa.BackEvent
import net.solrarel.onboarding.twofa.LoadSetTwoFaUrlEvent
import net.solrarel.onboarding.twofa.ReloadEvent
import net.solrarel.onboarding.twofa.TwoFaViewModel
import net.solrarel.onboarding.twofa.WebViewCopyEvent
import net.solrarel.onboarding.twofa.WebViewEvent
import net.solrarel.onboarding.twofa.WebViewOpenLinkEvent
import app.util.ClipboardHelper
import app.util.CookieHelper
import app.util.ViewVisibility

@AndroidEntryPoint
class TwoFaFragment : TwoFaHiltFragment() {

    /**
     * Assigned in onCreateView; every later use relies on the view having been created.
     */
    private lateinit var binding: TwoFaFragmentBinding

    /**
     * Captured in onCreate so onDestroy can put it back; stays null when there is no activity or
     * window.
     */
    private var softInputMode: Int? = null

    /**
     * Host of the last URL from a load event; until one arrives it is null and every http(s) link
     * counts as another host.
     */
    private var webViewHost: String? = null

    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: TwoFaViewModel by viewModels()

    companion object {
        fun newInstance() = TwoFaFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the call passing false in onDestroy, so the delay lasts for the fragment's
        // whole life.
        getPinUnlockManager().setDelayLockInBackground(true)

        softInputMode = activity?.window?.attributes?.softInputMode
        // On API 30 and later the window stops fitting system windows; below that the window
        // resizes for the keyboard instead. onDestroy restores only the saved soft-input mode.
        if (Build.VERSION.SDK_INT >= 30) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Attached to the base toolbar's container, so the view returned is the base layout's
        // root, not this binding's root.
        binding = TwoFaFragmentBinding.inflate(
            layoutInflater,
            bindingBaseToolbar.lBaseToolbarFragmentContainer,
            true
        )
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        getPinUnlockManager().setDelayLockInBackground(false)
        softInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView's resources with the view; events that arrive later must not touch
        // it.
        binding.lWebView.webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so events are handled only while the view exists.
        viewModel.event.observe(viewLifecycleOwner) {
            handleEvent(it)
        }

        setupWebView()
        setToolbarTitle(getString(R.string.get_verified_disabled_2fa_title))
        setupToolbar(requireContext())
        setNavigationClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onLocked() {
        viewModel.refresh()
    }

    private fun handleEvent(eventWebView: WebViewEvent) {
        when (eventWebView) {
            is LoadSetTwoFaUrlEvent -> {
                // Stored before loading so shouldOverrideUrlLoading keeps same-host links in the
                // WebView.
                webViewHost = Uri.parse(eventWebView.url).host
                // Cookies go into the cookie store first so the first request for the URL already
                // carries them.
                eventWebView.cookies.forEach {
                    CookieHelper.getCookieManager()?.setCookie(eventWebView.url, it)
                }
                if (view != null)
                    binding.lWebView.webView?.loadUrl(eventWebView.url)
            }

            is ReloadEvent -> {
                // Does not reload the page; it asks the shared activity-scoped view model to
                // refresh the account.
                refreshCommonViewModel.postRefreshAccount()
            }

            is BackEvent -> {
                parentFragmentManager.popBackStack()
            }

            is WebViewCopyEvent -> {
                eventWebView.content?.let {
                    // The same text is passed as both clip label and clip content.
                    ClipboardHelper.copyToClipboard(requireContext(), it, it)
                }
            }

            is WebViewOpenLinkEvent -> {
                eventWebView.url?.let {
                    CookieHelper.openCustomTab(requireContext(), it)
                }
            }
        }
    }


    private fun setupWebView() {
        // May be null, in which case the cookie setup below is skipped.
        val cookieManager = CookieHelper.getCookieManager()

        cookieManager?.apply {
            flush()
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.lWebView.webView, true)
        }

        binding.lWebView.webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Every page is fetched from the network, never from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }
        CookieHelper.setDebuggingEnabled(false)

        // Without a WebView, onPageFinished never runs, so the loader is hidden here instead.
        if (!CookieHelper.isWebViewAvailable()) {
            ViewVisibility.setVisible(binding.pbLoader, false)
        }

        binding.lWebView.webView?.webChromeClient = WebChromeClient()
        binding.lWebView.webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // INVISIBLE keeps the loader's layout space, so the page does not shift.
                binding.pbLoader.visibility = View.INVISIBLE
            }

            // Opens URLs of other hosts in a custom tab; reloads any URL lacking the mobile flag with "mobile=true" appended
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && !isWebViewHost(url)) {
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

        // Page script can call the view model's @JavascriptInterface methods through the global
        // name "eventBus".
        binding.lWebView.webView?.addJavascriptInterface(viewModel, "eventBus")
    }

    private fun isWebViewHost(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        // Schemes other than http and https, such as mailto, count as another host and go to a
        // custom tab.
        if (scheme != "https" && scheme != "http") return false
        val host = uri.host ?: return false
        // Host comparison ignores case, so "A.EXAMPLE" matches "a.example"; a null stored host
        // gives false.
        return webViewHost?.equals(host, ignoreCase = true) == true
    }
}
