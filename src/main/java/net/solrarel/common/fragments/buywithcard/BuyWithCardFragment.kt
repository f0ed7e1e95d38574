/*
 * Runs a card purchase inside a WebView and shows a result panel for the outcome. onCreate reads
 * the "payload" argument twice: once to start BuyWithCardViewModel, and once to build a page URL
 * from the base URL, the payload path and the dark-theme flag, which it hands to WebViewViewModel.
 * onViewCreated observes both view models. Purchase states reveal the pending, error, success,
 * partial-success or timeout layout. A CookieLoadEvent sets cookies before the WebView loads its
 * URL. The window's soft input mode is captured in onCreate and restored in onDestroy.
 */
package net.solrarel.common.fragments.buywithcard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.providers.DarkThemeProvider
import com.bumptech.glide.Glide
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.common.extensions.observeNonNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.deposit.depositmethod.DepositMethodArgs
import net.solrarel.common.helpers.ToolbarIconHelper
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.NavigationController2
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.base.BaseFragment
import net.solrarel.common.verification.VerificationStatusParser
import net.solrarel.common.webview.CookieLoadEvent
import net.solrarel.common.webview.MobileWebViewClient
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewHost
import net.solrarel.common.webview.WebViewRequest
import net.solrarel.common.webview.WebViewViewModel
import net.solrarel.data.source.remote.api.RestApiParams

/**
 * Acts as the WebViewHost that is passed to MobileWebViewClient, so the host overrides below
 * handle the page callbacks.
 */
class BuyWithCardFragment : BaseFragment(), WebViewHost {

    @Inject
    lateinit var darkThemeProvider: DarkThemeProvider

    @Inject
    lateinit var depositNavigationController: NavigationController2

    private lateinit var viewModel: BuyWithCardViewModel

    private lateinit var webViewViewModel: WebViewViewModel

    private lateinit var mobileWebViewClient: MobileWebViewClient

    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    // Soft input mode of the activity before this screen changed it; restored in onDestroy
    private var softInputMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before either branch below changes the window, so onDestroy can put back the
        // earlier value. It stays null when there is no activity or window, and then the restore
        // is skipped.
        softInputMode = activity?.window?.attributes?.softInputMode
        // On API 30 and up, edge-to-edge layout replaces adjust-resize, and the soft input mode is
        // left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Must exist before onViewCreated attaches it to the WebView.
        mobileWebViewClient = MobileWebViewClient(this)
        viewModel = ViewModelProvider(this, viewModelFactory()).get(BuyWithCardViewModel::class.java)
        webViewViewModel = ViewModelProvider(this, viewModelFactory()).get(WebViewViewModel::class.java)
        // Scoped to the activity rather than this fragment, so the refresh on success reaches a
        // model instance shared with other fragments of the same activity.
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory()).get(RefreshCommonViewModel::class.java)
        // With no arguments bundle, neither the purchase load nor the page load happens.
        arguments?.let { it.getParcelable<Parcelable>("payload") as BuyWithCardPayload }?.let {
            viewModel.load(it)
        }
        arguments?.let { it.getParcelable<Parcelable>("payload") as BuyWithCardPayload }?.let {
            val baseUrl = RestApiParams.baseUrl
            val path = it.path()
            // A null answer from the provider is treated as light mode.
            val darkMode = darkThemeProvider.isDarkThemeEnabled() ?: false
            val url = VerificationStatusParser.buildUrl(baseUrl, path, darkMode)
            webViewViewModel.load(WebViewRequest(url = url))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_buy_with_card)
        return contentView().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        softInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed. The
        // requireView calls in the dispatch methods therefore only run while a view exists.
        viewModel.state.observeNonNull(viewLifecycleOwner) { dispatchAction(it) }
        webViewViewModel.events.observeNonNull(viewLifecycleOwner) {dispatchWebEvent(it)}
        mobileWebViewClient.attachTo(requireView().findViewById(R.id.lWebView))

        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.buy_sell_card_buy_title)

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        ToolbarIconHelper.tint(requireContext(), drawable, R.color.toolbar_navigation_tint_color)
        requireView().findViewById<ImageView>(R.id.ivNav).setImageDrawable(drawable)
        requireView().findViewById<ImageView>(R.id.ivNav).setOnClickListener {
            // The toolbar back icon and the error button both use this fragment manager call. The
            // error button makes it twice in a row.
            parentFragmentManager.G0()
        }
        requireView().findViewById<TextView>(R.id.tvPaymentMethodDuration).text = getString(R.string.deposit_duration_bank_transfer)
        requireView().findViewById<TextView>(R.id.tvPaymentMethodTitle).text = getString(R.string.deposit_international)
        requireView().findViewById<TextView>(R.id.tvPaymentMethodDescription).text = getString(
            R.string.deposit_message_bank_transfer_international)

        requireView().findViewById<Button>(R.id.btnCompletedCta).setOnClickListener {
            // The completed, partial-success, unavailable-close and timeout buttons share this
            // same call, with the back stack name "simple_trade_back_stack" and the value 1.
            parentFragmentManager.I0(
                "simple_trade_back_stack", 1)
        }
        requireView().findViewById<Button>(R.id.btnErrorCta).setOnClickListener {
            parentFragmentManager.G0()
            parentFragmentManager.G0()
        }
        requireView().findViewById<Button>(R.id.btnPartialSuccessCta).setOnClickListener {
            parentFragmentManager.I0(
                "simple_trade_back_stack", 1)
        }
        requireView().findViewById<ImageView>(R.id.btnUnvailableClose).setOnClickListener {
            parentFragmentManager.I0(
                "simple_trade_back_stack", 1)
        }
        requireView().findViewById<Button>(R.id.btnTimeoutCta).setOnClickListener {
            parentFragmentManager.I0(
                "simple_trade_back_stack", 1)
        }
        requireView().findViewById<View>(R.id.lBankTransfer).setOnClickListener {
            // The payload is read again at click time. Its currency code and the fixed label
            // "Card" form the deposit method arguments.
            val payload = arguments?.let { it.getParcelable<Parcelable>("payload") as BuyWithCardPayload }
            depositNavigationController.navigateToDepositMethod(DepositMethodArgs(
                payload!!.currency().code,
                "Card"))
        }
    }

    /**
     * Each branch only makes one panel visible and never hides another, so a panel shown earlier
     * stays visible. A state matching none of the listed types changes nothing.
     */
    private fun dispatchAction(action: BuyWithCardState) {
        when (action) {
            is PendingState -> ViewHelpers.setVisible(requireView().findViewById<View>(R.id.lTransactionPending), true)
            is CardErrorState -> ViewHelpers.setVisible(requireView().findViewById<View>(R.id.lCardError), true)
            is SuccessState -> {
                // The shared refresh is started before the success panel is filled in.
                refreshCommonViewModel.refresh(1L)
                ViewHelpers.setVisible(requireView().findViewById<View>(R.id.lTransactionSuccess), true)

                val title = getString(R.string.buy_sell_result_success_title)
                val icon = R.drawable.ic_success
                val subtitle = getString(R.string.buy_sell_result_buy_success_message)
                val color = R.color.green

                requireView().findViewById<ImageView>(R.id.ivCompletedIcon).setImageResource(icon)
                requireView().findViewById<TextView>(R.id.tvCompletedTitle).text = title
                requireView().findViewById<TextView>(R.id.tvCompletedSubtitle).text = subtitle
                requireView().findViewById<TextView>(R.id.tvCompletedSubtitle).setTextColor(ContextCompat.getColor(requireContext(), color))

                requireView().findViewById<TextView>(R.id.tvCompletedBaseName).text = action.name()
                requireView().findViewById<TextView>(R.id.tvCompletedBaseAmount).text = action.amount()
                // Loaded with the image view's context. The partial-success branch instead passes
                // the fragment, which ties that Glide request to the fragment's lifecycle.
                Glide.with(requireView().findViewById<ImageView>(R.id.ivCompletedBaseIcon).context)
                    .load(action.icon())
                    .into(requireView().findViewById<ImageView>(R.id.ivCompletedBaseIcon))

                val buttonText = getString(R.string.ok)
                requireView().findViewById<Button>(R.id.btnCompletedCta).text = buttonText
            }
            is PartialSuccessState -> {
                ViewHelpers.setVisible(requireView().findViewById<View>(R.id.lPartialSuccess), true)

                requireView().findViewById<TextView>(R.id.tvPartialSuccessCurrencyName).text = action.name()
                Glide.with(this).load(action.icon()).into(requireView().findViewById<View>(R.id.lPartialSuccess).findViewById<ImageView>(R.id.ivPartialSuccessCurrencyIcon))
                requireView().findViewById<TextView>(R.id.tvPartialSuccessCurrencyAmount).text = action.amount()
                // The currency name fills the placeholder in the subtitle template.
                requireView().findViewById<TextView>(R.id.tvPartialSuccessSubtitle).text =
                    String.format(getString(R.string.buy_sell_card_partial_success_subtitle), action.name())
            }
            is TimeoutState -> {
                ViewHelpers.setVisible(requireView().findViewById<View>(R.id.lCardTimeout), true)
            }
        }
    }

    /**
     * Only the request URL is inspected. When it contains the card payment widget path, the
     * card-unavailable panel is shown. The response is ignored, and a null request or URL shows
     * nothing.
     */
    override fun onPaymentPageRequest(client: WebViewClient?,
                                      view: WebView?,
                                      request: WebResourceRequest?,
                                      response: WebResourceResponse?) {
        if (request?.url?.toString()?.contains("/credit-card/widget/payment/") == true) {
            ViewHelpers.setVisible(requireView().findViewById<View>(R.id.lCardUnavailable), true)
        }
    }

    override fun attachJsInterface(webView: WebView) {
        // The webView parameter is ignored and lWebView is looked up instead. Page scripts can
        // then call the view model's @JavascriptInterface methods through the global object
        // "eventBus".
        requireView().findViewById<WebView>(R.id.lWebView).addJavascriptInterface(viewModel, "eventBus")
    }

    /**
     * Retry is delegated entirely to the purchase view model.
     */
    override fun onRetry() {
        viewModel.retry()
    }

    private fun dispatchWebEvent(action: WebViewEvent) {
        // Web events other than CookieLoadEvent are ignored.
        if (action is CookieLoadEvent) {
            // map is used only for its side effect. Each cookie string is stored for the event's
            // URL before the load, so the first request to that URL can carry them.
            action.cookies().map {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setCookie(action.url(), it)
            }
            // The check skips loadUrl when the fragment currently has no view.
            if (view != null) {
                requireView().findViewById<WebView>(R.id.lWebView).loadUrl(action.url())
            }
        }

    }

    companion object {
        /**
         * Stores the payload under "payload", the same key that onCreate and the bank-transfer
         * click read back.
         */
        fun newInstance(payload: BuyWithCardPayload): BuyWithCardFragment {
            val fragment = BuyWithCardFragment()
            fragment.putArgument("payload", payload)
            return fragment
        }
    }

    /**
     * Adds nothing and returns the interface's default decision.
     */
    override fun shouldOverrideUrl(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean = super.shouldOverrideUrl(client, view, request)

    override fun hideProgress() {
        super.hideProgress()
        // INVISIBLE keeps the loader's layout space. The call does nothing when the view is
        // already gone.
        view?.findViewById<ProgressBar>(R.id.pbLoader)?.visibility = View.INVISIBLE
    }
}
