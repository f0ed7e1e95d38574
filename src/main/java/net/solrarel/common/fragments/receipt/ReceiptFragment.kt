/*
 * Shows a receipt page in a WebView and lets the user print it. onCreate reads the payload from
 * the arguments and asks the fragment-scoped WebViewModel to load it. onViewCreated then observes
 * the model's events: cookies from a CookieLoadEvent are stored in CookieManager before the host
 * URL loads. MobileWebViewClient passes page and link callbacks back to this fragment, which hides
 * the loader and sends mailto links to an email chooser. Both lateinit fields are set in onCreate,
 * so onViewCreated depends on that order.
 */
package net.solrarel.common.fragments.receipt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_receipt.*
import net.solrarel.app.R
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putExtra
import net.solrarel.common.ui.base.ToolbarHelper
import net.solrarel.common.webview.CookieLoadEvent
import net.solrarel.common.webview.MobileWebViewClient
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewHost
import net.solrarel.common.webview.WebViewRequest
import net.solrarel.common.webview.WebViewModel
import net.solrarel.data.source.remote.api.RestApiParams

/**
 * Fragment used to view receipts.
 *
 */
@Suppress("LateinitUsage")
internal class ReceiptFragment : ToolbarHelper(), WebViewHost {

    companion object Factory {
        private const val ARG_PAYLOAD = "payload_extra"

        /**
         * Creates a new instance of [ReceiptFragment]
         *
         * @param [payload] [ReceiptPayload] instance
         *
         * @return [ReceiptFragment] new instance
         */
        internal fun newInstance(payload: ReceiptPayload): ReceiptFragment =
            ReceiptFragment().apply { putExtra(ARG_PAYLOAD, payload) }
    }

    private lateinit var viewModel: WebViewModel

    private lateinit var mobileWebViewClient: MobileWebViewClient

    /**
     * Returns null when the fragment has no arguments bundle, which is the case when it is built
     * without newInstance.
     */
    private fun readPayload(): ReceiptPayload? = arguments?.readExtra<ReceiptPayload>(ARG_PAYLOAD)

    private fun handleEvent(event: WebViewEvent) {
        // Only CookieLoadEvent is handled, so any other event type is ignored.
        when (event) {
            is CookieLoadEvent -> {
                // Cookies are set for the host before loading, so the first request for that host
                // carries them.
                event.cookies().forEach { cookie ->
                    CookieManager.getInstance().setCookie(event.host(), cookie)
                }
                // lWebView is found through the fragment's view, so loading is skipped when there
                // is no view.
                if (view != null) {
                    lWebView.loadUrl(event.host())
                }
            }
        }
    }

    override fun onPageFinished() {
        // Runs the WebViewHost default before hiding the loader.
        super<WebViewHost>.onPageFinished()
        // The safe call leaves this a no-op when the progress view is not there.
        pbLoader?.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobileWebViewClient = MobileWebViewClient(this)
        // The model is scoped to this fragment and the load starts in onCreate, so recreating only
        // the view does not request the page again.
        viewModel = ViewModelProvider(this, viewModelFactory()).get(WebViewModel::class.java)
        readPayload()?.let {
            // The payload path is joined straight onto baseUrl with no separator added, so the
            // path must already fit after it.
            viewModel.load(
                request = WebViewRequest(url = RestApiParams.baseUrl + it.url())
            )
        }
    }

    override fun shouldOverrideUrlLoading(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        request?.url?.toString()?.let {
            // Only a "mailto" URL goes to an email chooser, and returning true stops the WebView
            // from opening it.
            if (Uri.parse(it).scheme.equals("mailto", ignoreCase = true)) {
                val intent = Intent(Intent.ACTION_SENDTO)
                // The whole mailto URL, including the address and any query, becomes the intent
                // data for ACTION_SENDTO.
                intent.data = Uri.parse(request.url?.toString())
                startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
                return true
            }
        }
        // Returning false lets the WebView load every URL that is not mailto itself.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored, and the root of the layout inflated here is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_receipt)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops events once the view is destroyed, so
        // handleEvent only runs while lWebView can exist.
        viewModel.events().observeNonNull(viewLifecycleOwner) {
            handleEvent(it)
        }
        mobileWebViewClient.attachTo(lWebView)
        title = getString(R.string.transaction_receipt_title)
        setupToolbar(requireContext())
        setBackClickListener { parentFragmentManager.popBackStack() }
        setRightIcon(requireContext(), R.drawable.ic_print)
        setRightClickListener {
            (activity?.getSystemService(Context.PRINT_SERVICE) as? PrintManager)?.let { printManager ->
                val payload = readPayload()
                // With title T and file name abc.pdf, the job name is "T abc.pdf". Without a
                // payload the name is empty.
                val jobName = payload?.let {
                    "${getString(R.string.transaction_receipt_title)} ${it.fileName()}"
                } ?: ""
                // Prints whatever the WebView currently shows, so pressing the button before the
                // page loads prints a partial or blank page.
                val printAdapter = lWebView.createPrintDocumentAdapter(jobName)
                printManager.print(
                    jobName, printAdapter,
                    PrintAttributes.Builder().build()
                )
            }
        }
    }

    /**
     * The fragment keeps no state that needs resetting.
     */
    override fun onResetState() = Unit
}

/**
 * Reads the argument stored under [key], picking the [Bundle] getter that fits [T].
 */
private inline fun <reified T : Any> Bundle.readExtra(key: String): T = when {
    // Parcelable is checked before Serializable, so a type that implements both is read with
    // getParcelable.
    T::class.isSubclassOf(Parcelable::class) -> getParcelable<Parcelable>(key) as T
    T::class.isSubclassOf(Serializable::class) -> getSerializable(key) as T
    else -> when (T::class) {
        String::class -> getString(key) as T
        CharSequence::class -> getCharSequence(key) as T
        Int::class -> getInt(key) as T
        Boolean::class -> getBoolean(key) as T
        Float::class -> getFloat(key) as T
        Long::class -> getLong(key) as T
        Double::class -> getDouble(key) as T
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
