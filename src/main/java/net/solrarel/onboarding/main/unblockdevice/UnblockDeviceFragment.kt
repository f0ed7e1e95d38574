/*
 * Shows a device-unblock page in a WebView that the base class configures, and reacts to the page
 * through the view model's events. Page scripts reach the view model as "eventBus", which is
 * attached in onWebViewConfigured. A load event sets the event's cookies for its URL and then
 * loads that URL with one extra request header. A close event removes the fragment. Here the
 * WebView's navigation is not filtered, and the soft-input mode is saved and restored around the
 * fragment's life as in onCreate and onDestroy.
 */
package net.solrarel.onboarding.main.unblockdevice

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.media.BaseMediaFragment
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds

internal class UnblockDeviceFragment : BaseMediaFragment() {
    private lateinit var viewModel: UnblockDeviceViewModel
    private var savedSoftInputMode: Int? = null

    companion object {
        fun newInstance() = UnblockDeviceFragment()
    }

    private fun handleEvent(event: DeviceEvent) {
        when (event) {
            is UnblockLoadUrlEvent -> {
                // Cookies are set before the load so the first request carries them.
                event.cookies().forEach {
                    CookieManager.getInstance().setCookie(event.url(), it)
                }
                // Without a view, the load is skipped, because requireView would otherwise throw.
                if (view != null) {
                    // The extra header goes only with this loadUrl request; its value comes from
                    // k.a.a.a.b().
                    requireView().findViewById<WebView>(ViewIds.lWebView)
                        .loadUrl(event.url(), mapOf("X-Castle-Client-Id" to k.a.a.a.b()))
                }
            }
            is CloseEvent -> closeFragment(this)
        }
    }

    /**
     * Called by the base class when a page finishes, and tolerates a view that is already gone.
     */
    override fun onPageLoaded() {
        view?.findViewById<ProgressBar>(ViewIds.pbLoader)?.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remembered so it can be restored in onDestroy
        savedSoftInputMode = activity?.window?.attributes?.softInputMode

        // From API 30 the window is laid out edge to edge. Older versions resize for the keyboard
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        viewModel = ViewModelProvider(this, viewModelFactory()).get(UnblockDeviceViewModel::class.java)
        val commonViewModel = ViewModelProvider(requireActivity(), viewModelFactory()).get(RefreshCommonViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_unblock_device)
        return binding().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }

        // Only the API 30 edge-to-edge setting is reverted; the soft-input mode above is restored
        // on every version that saved one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed on the view lifecycle before the WebView is configured.
        viewModel.events().observeWith(viewLifecycleOwner) {
            handleEvent(it)
        }
        // The WebView from this layout is handed to the base class for configuration.
        configureWebView(requireView().findViewById(ViewIds.lWebView))
        setTitle(getString(StringIds.onboarding_login_unblock_device_title))
        setupToolbar(requireContext())
        setOnBackClickListener(View.OnClickListener { parentFragmentManager.G0() })
    }

    override fun onWebViewConfigured(webView: WebView) {
        // The view model becomes callable from the page's scripts as "eventBus".
        webView.addJavascriptInterface(viewModel, "eventBus")
    }

    override fun resetViewModel() {
    }
}
