/*
 * Hosts a WebView that shows the device-unblock page and leaves the screen when that page asks it
 * to. The view model emits a load event, and handleEvent stores each cookie for its URL before
 * loading that URL with a Castle request token header. The view model is exposed to the page as
 * the eventBus JavaScript object, and a close message comes back as UnblockDeviceEmptyState, which
 * pops the back stack. The activity window's inset or soft-input handling is changed in onCreate
 * and restored in onDestroy.
 */
package net.solrarel.app.onboarding.unblockdevice

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import app.databinding.FragmentUnblockDeviceBinding
import io.castle.android.Castle
import net.solrarel.app.R
import net.solrarel.app.webview.WebViewConfigurer
import net.solrarel.app.webview.WebViewListener
import net.solrarel.common.extensions.observeEvent
import net.solrarel.common.extensions.popBackStack

class UnblockDeviceFragment : UnblockDeviceHiltFragment(), WebViewListener {

    companion object {
        fun create(): UnblockDeviceFragment {
            return UnblockDeviceFragment()
        }
    }

    private val viewModel: UnblockDeviceViewModel by viewModels()
    private lateinit var binding: FragmentUnblockDeviceBinding
    /**
     * Passes this fragment as the listener, so the WebViewListener overrides below receive the
     * WebView's callbacks.
     */
    private val mobileWebViewClient = WebViewConfigurer(this, true)
    /**
     * The activity's soft-input mode from before onCreate changed it; it stays null when there is
     * no activity or window, and then onDestroy restores nothing.
     */
    private var softInputMode: Int? = null

    override fun onLocked() {
    }

    private fun handleEvent(event: UnblockDeviceEvent) {
        when (event) {
            is LoadUnblockDeviceUrlEvent -> {
                // Cookies are written before loadUrl so the first request to the URL already
                // carries them.
                event.cookies.forEach {
                    CookieManager.getInstance().setCookie(event.url, it)
                }
                // Skips loading when the fragment has no view, since the WebView lives in the
                // view's binding.
                view?.let {
                    binding.lWebView.webView?.loadUrl(
                        event.url, mapOf(
                            "X-Castle-Request-Token" to Castle.createRequestToken()
                        )
                    )
                }
            }
            is UnblockDeviceEmptyState -> {
                popBackStack()
            }
        }
    }

    override fun onReceivedHttpError(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super<WebViewListener>.onReceivedHttpError(client, view, request, response)
    }

    override fun onWebViewConfigured(webView: WebView) {
        super<WebViewListener>.onWebViewConfigured(webView)
        // Name under which the page's script reaches the view model's postMessage.
        webView.addJavascriptInterface(viewModel, "eventBus")
    }

    override fun onPageStarted() {
        super<WebViewListener>.onPageStarted()
    }

    override fun shouldOverrideUrlLoading(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean =
        super<WebViewListener>.shouldOverrideUrlLoading(client, view, request)

    override fun onPageFinished() {
        super<WebViewListener>.onPageFinished()
        // INVISIBLE hides the loader but keeps its layout space.
        binding.pbLoader.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        softInputMode = activity?.window?.attributes?.softInputMode
        // From API 30 the window stops fitting system windows so content handles insets itself;
        // older versions resize for the keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false);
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
        // Inflates attached into the toolbar container, so the returned view is the base layout's
        // root, not this binding's.
        binding = FragmentUnblockDeviceBinding.inflate(
            layoutInflater, bindingBaseToolbar.lBaseToolbarFragmentContainer, true
        )
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        softInputMode?.let { activity?.window?.setSoftInputMode(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Returns the window to fitting system windows after the change made in onCreate.
            activity?.window?.setDecorFitsSystemWindows(true);
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.lWebView.webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvent(viewModel.event, viewLifecycleOwner) {
            handleEvent(it)
        }
        binding.lWebView.webView?.let { webView ->
            mobileWebViewClient.configure(webView)
        }
        setToolbarTitle(getString(R.string.onboarding_login_unblock_device_title))
        setToolbarSecondCircleMenuItem(requireContext())
        setNavigationClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        // Pops the parent fragment manager's back stack; the clicked view is not used.
        parentFragmentManager.popBackStack()
    }
}
