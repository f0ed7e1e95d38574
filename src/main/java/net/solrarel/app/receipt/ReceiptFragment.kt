/*
 * Shows a transaction receipt in a WebView and lets the user print it or send email from mailto
 * links. onCreate reads the ReceiptPayload from the arguments, builds an API link from its
 * receiptUrl and asks the view model to load it. The view model then emits a WebViewLoadEvent,
 * observed from onViewCreated, which writes its cookies and loads its URL into the WebView.
 * WebViewConfigurer is given this fragment as its listener, so page callbacks hide the loader and
 * redirect mailto navigation. Printing hands the WebView's print adapter to the system
 * PrintManager.
 */
package net.solrarel.app.receipt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import app.databinding.ReceiptBinding
import app.links.AppLinks
import app.util.CookieHelper
import app.util.ViewVisibility
import net.solrarel.app.R
import net.solrarel.app.webview.WebViewConfigurer
import net.solrarel.app.webview.WebViewListener
import net.solrarel.common.webview.MobileWebViewModel
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewLoadEvent
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument

class ReceiptFragment : ReceiptBaseFragment(), WebViewListener {

    private lateinit var binding: ReceiptBinding
    private lateinit var mobileWebViewClient: WebViewConfigurer

    private val viewModel by viewModels<MobileWebViewModel>()

    companion object {
        private const val PAYLOAD_EXTRA = "payload_extra"

        fun newInstance(payload: ReceiptPayload): ReceiptFragment =
            ReceiptFragment().apply { putArgument(PAYLOAD_EXTRA, payload) }
    }

    // Returns null when no payload was passed; a stored null payload fails the cast.
    private fun readPayload(): ReceiptPayload? {
        val args = arguments
        if (args == null || !args.containsKey(PAYLOAD_EXTRA)) return null
        // API 33 (TIRAMISU) added the typed getParcelable overload, and older releases only have
        // the deprecated untyped call.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(PAYLOAD_EXTRA, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Parcelable>(PAYLOAD_EXTRA)
        }
        return parcelable as ReceiptPayload
    }

    private fun handleViewEvent(event: WebViewEvent) {
        when (event) {
            is WebViewLoadEvent -> {
                // Cookies are stored before loadUrl, so the request for event.url already carries
                // them.
                event.cookies.forEach { CookieManager.getInstance().setCookie(event.url, it) }

                // Skips loading when the fragment has no view, so binding is only read while its
                // WebView exists.
                if (view != null) {
                    binding.lWebView.webView?.loadUrl(event.url)
                }
            }
            else -> Unit
        }
    }

    /**
     * The View parameter is only there to match the click-listener function type passed to
     * setNavigationClickListener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun navigateBack(v: View) {
        parentFragmentManager.popBackStack()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun printReceipt(v: View) {
        // Returns without printing when the fragment is detached from an activity or the print
        // service is not a PrintManager.
        val printManager = activity?.getSystemService(Context.PRINT_SERVICE) as? PrintManager ?: return

        val fragmentPayload = readPayload()
        // With transactionId "T1" the job name is the receipt title followed by " T1", and without
        // a payload it is an empty string.
        val jobName = fragmentPayload?.run { getString(R.string.transaction_receipt_title) + " " + transactionId } ?: ""

        val webViewPrintAdapter = binding.lWebView.webView?.createPrintDocumentAdapter(jobName)
        // The adapter is null when the layout holds no WebView, and then nothing is printed.
        if (webViewPrintAdapter != null) {
            printManager.print(
                jobName,
                webViewPrintAdapter,
                PrintAttributes.Builder().build(),
            )
        }
    }

    override fun onReceivedHttpError(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceResponse?,
    ) {
        super.onReceivedHttpError(client, view, request, error)
    }

    override fun onWebViewConfigured(view: WebView) {
        super.onWebViewConfigured(view)
    }

    override fun onPageStarted() {
        super.onPageStarted()
    }

    // Actions that can be handled before loading the url
    override fun shouldOverrideUrlLoading(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Matches only URLs whose scheme is "mailto", case-insensitively. Returning true keeps the WebView
        // from loading it.
        if (request?.url?.scheme?.equals("mailto", ignoreCase = true) == true) {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(request.url?.toString())
            }
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
            return true
        }
        return false
    }

    override fun onPageFinished() {
        super.onPageFinished()
        // INVISIBLE hides the loader once the page has finished but keeps its layout space.
        binding.pbLoader.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here so it already exists when onViewCreated configures the WebView.
        mobileWebViewClient = WebViewConfigurer(this)

        val fragmentPayload = readPayload()

        // Without a payload nothing is requested and the WebView stays empty. The load is
        // requested before any view exists, and its result arrives later through viewModel.event.
        fragmentPayload?.let { viewModel.loadWithTheme(MobileWebViewPayload(link = AppLinks.buildApiUrl(it.receiptUrl))) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The receipt layout is attached to the base toolbar container, and the base root becomes
        // the fragment's view.
        binding = ReceiptBinding.inflate(layoutInflater, getBindingBaseToolbar().lBaseToolbarFragmentContainer, true)

        return getBindingBase().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stop and remove the WebView
        binding.lWebView.webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the observer to viewLifecycleOwner stops events after onDestroyView, once the
        // WebView has been destroyed.
        viewModel.event.observeNonNull(viewLifecycleOwner, ::handleViewEvent)

        // The WebView is only configured if the layout provides one.
        binding.lWebView.webView?.run { mobileWebViewClient.configure(this) }

        setToolbarTitle(getString(R.string.transaction_receipt_title))
        setToolbarTitleDescription(getString(R.string.transaction_receipt_title))
        setToolbarStyle(requireContext())
        setNavigationClickListener(::navigateBack)

        // When no WebView is available, the loader is hidden at once because onPageFinished would
        // never run to hide it.
        if (!CookieHelper.isWebViewAvailable()) {
            ViewVisibility.setVisible(binding.pbLoader, false)
        }

        setToolbarSecondMenuItem(requireContext(), iconRes = R.drawable.ic_print, showArrow = false)
        // The print icon on the second toolbar item starts printReceipt.
        setSecondItemClickListener(::printReceipt)
    }

    override fun onLocked() {
    }
}
