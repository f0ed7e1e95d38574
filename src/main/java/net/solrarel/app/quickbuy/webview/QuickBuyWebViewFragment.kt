/*
 * Hosts a card purchase flow inside an embedded WebView and swaps full-screen result layouts over
 * it as the flow reports outcomes. The payload argument is read in onCreate and handed to
 * quickBuyWebViewViewModel, which emits state and events. Those events reach handleViewEvent,
 * which shows success, error, timeout or card-update screens and dialogs, or asks
 * mobileWebViewModel to load a URL. A load request from mobileWebViewModel returns through
 * handleWebEvent, which sets cookies and then loads the page. The page reaches the view model
 * through a JavaScript bridge, and the window's soft input mode is saved on create and restored on
 * destroy.
 */
package net.solrarel.app.quickbuy.webview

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.QuickBuyWebViewBinding
import app.common.ImageLoader
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.callbacks.FundsSelectionCallbacks
import net.solrarel.app.R
import net.solrarel.app.deposit.depositmethod.DepositMethodPayload
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.webview.WebViewConfigurer
import net.solrarel.app.webview.WebViewListener
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.webview.MobileWebViewModel
import net.solrarel.common.webview.MobileWebViewPayload
import net.solrarel.common.webview.WebViewEvent
import net.solrarel.common.webview.WebViewLoadEvent
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.app.widgets.layout.PaymentMethodTag
import app.util.ImageUtils
import app.util.ViewVisibility
import app.util.CookieHelper as WebViewUtils

class QuickBuyWebViewFragment :
    QuickBuyWebViewBaseFragment(),
    WebViewListener {

    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    private val quickBuyWebViewViewModel: QuickBuyWebViewViewModel by viewModels()
    private val mobileWebViewModel: MobileWebViewModel by viewModels()

    @Inject
    lateinit var depositNavigationController: FundsSelectionCallbacks

    private lateinit var binding: QuickBuyWebViewBinding

    private lateinit var mobileWebViewClient: WebViewConfigurer

    /**
     * Holds the activity's soft input mode from onCreate so onDestroy can restore it; it stays
     * null when there is no activity at that point, and then nothing is restored.
     */
    private var softInputMode: Int? = null

    override fun onReceivedHttpError(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // A null request or URL does nothing; a failing URL with the card widget payment path
        // shows the card-unavailable layout over the page, and every other HTTP error is ignored.
        request?.url?.toString()?.let { url ->
            if (url.contains("/credit-card/widget/v2/payment/")) {
                ViewVisibility.setVisible(binding.lCardUnavailable.root, true)
            }
        }
    }

    override fun onWebViewConfigured(webView: WebView) {
        // Exposes the view model to the page's JavaScript under the name eventBus, so script calls
        // on that object run on quickBuyWebViewViewModel and come back to this fragment as events.
        binding.lWebView.webView?.addJavascriptInterface(quickBuyWebViewViewModel, "eventBus")
    }

    override fun onPageFinished() {
        super.onPageFinished()
        // Hides the loader once the page finishes, writing the same view that renderState drives
        // from isLoading, so the later of the two calls decides what is shown.
        binding.pbLoader.visibility = View.INVISIBLE
    }

    fun onBackPressed() {
        // Toolbar navigation ends here: nothing is popped directly, and only postCardSaveOption is
        // called on the view model.
        quickBuyWebViewViewModel.postCardSaveOption()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept before the mode is changed below, so onDestroy can put back the activity's original
        // value.
        softInputMode = activity?.window?.attributes?.softInputMode
        // From API 30 the window stops fitting system windows, and older versions use
        // SOFT_INPUT_ADJUST_RESIZE instead, so the keyboard does not cover the web form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.setDecorFitsSystemWindows(false)
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        mobileWebViewClient = WebViewConfigurer(this)

        // Loaded before any view exists, so state the view model builds from the payload is ready
        // when onViewCreated starts observing it; with no payload argument nothing is loaded.
        argument<QuickBuyWebViewPayload>(PAYLOAD)?.let {
            quickBuyWebViewViewModel.loadPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class call has to run first, because the container used below comes from its
        // toolbar binding.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent = true into the base toolbar container, and the base root
        // is returned, so this layout sits inside the shared toolbar screen rather than being the
        // fragment's root.
        binding = QuickBuyWebViewBinding.inflate(
            layoutInflater,
            getBindingBaseToolbar().lBaseToolbarFragmentContainer,
            true
        )
        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        softInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the WebView together with the view hierarchy; binding still points at these
        // destroyed views until onCreateView runs again.
        binding.lWebView.webView?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are added again for each new view.
        observe(quickBuyWebViewViewModel.getState(), viewLifecycleOwner) { renderState(it) }
        observe(quickBuyWebViewViewModel.getEvents(), viewLifecycleOwner) { handleViewEvent(it) }
        observe(mobileWebViewModel.event, viewLifecycleOwner) { handleWebEvent(it) }
        // Configuration goes through the WebViewConfigurer built in onCreate with this fragment as
        // its WebViewListener, and is skipped when the layout has no WebView.
        binding.lWebView.webView?.let { mobileWebViewClient.configure(it) }
        ImageUtils.tintDrawable(
            requireContext(),
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back),
            R.color.toolbar_navigation_icon
        )
        setToolbarStyle(requireContext())
        setNavigationAction { onBackPressed() }
        if (!WebViewUtils.isWebViewAvailable()) {
            ViewVisibility.setInvisible(binding.pbLoader, false)
        }
        binding.lCardUnavailable.lBankTransfer.setTitleText(getString(R.string.deposit_international))
        binding.lCardUnavailable.lBankTransfer.setDescriptionText(getString(R.string.deposit_message_bank_transfer_international))
        binding.lCardUnavailable.lBankTransfer.setTags(
            listOf(PaymentMethodTag(getString(R.string.deposit_duration_bank_transfer)))
        )

        binding.lTransactionSuccess.btnCompletedCta.setOnClickListener {
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the quick_buy_back_stack
            // entry itself is removed along with everything above it.
            parentFragmentManager.popBackStack("quick_buy_back_stack", 1)
        }

        binding.lCardError.btnErrorCta.setOnClickListener {
            // Two separate pops remove this screen and the entry below it.
            parentFragmentManager.popBackStack()
            parentFragmentManager.popBackStack()
        }

        binding.lPartialSuccess.btnPartialSuccessCta.setOnClickListener {
            parentFragmentManager.popBackStack("quick_buy_back_stack", 1)
        }

        binding.lCardTimeout.btnTimeoutCta.setOnClickListener {
            parentFragmentManager.popBackStack("quick_buy_back_stack", 1)
        }

        binding.lCardUnavailable.lBankTransfer.setListener {
            // The payload is read again at click time, and !! throws when the fragment was created
            // without newInstance; the method is always sent as "Card".
            val payload = argument<QuickBuyWebViewPayload>(PAYLOAD)
            depositNavigationController.onDepositMethodSelected(
                DepositMethodPayload(payload!!.cryptoCurrencyCode, "Card")
            )
        }

        binding.lCardRegisterError.btnErrorCta.setOnClickListener {
            popBackStack()
        }
    }

    override fun onLocked() {
        // When the listener is told the app is locked, cleanup is handed to the view model.
        quickBuyWebViewViewModel.onCleanup()
    }

    // Reads a typed argument; a present key holding null fails the non-null cast.
    private inline fun <reified T : Any> argument(key: String): T? {
        // A missing key returns null before any getter runs, so the primitive getters' defaults
        // (0, false) are never returned for an absent key.
        if (arguments?.containsKey(key) != true) return null
        val args = arguments ?: return null
        return when (T::class) {
            String::class -> args.getString(key) as T
            CharSequence::class -> args.getCharSequence(key) as T
            Int::class -> args.getInt(key) as T
            Boolean::class -> args.getBoolean(key) as T
            Float::class -> args.getFloat(key) as T
            Long::class -> args.getLong(key) as T
            Double::class -> args.getDouble(key) as T
            else -> when {
                T::class.isSubclassOf(Parcelable::class) -> {
                    // Both branches read the value as plain Parcelable and cast afterwards, so a
                    // stored value of another Parcelable class fails the cast to T.
                    val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable(key, Parcelable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getParcelable<Parcelable>(key)
                    }
                    value as T
                }
                T::class.isSubclassOf(Serializable::class) -> {
                    val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getSerializable(key, Serializable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        args.getSerializable(key)
                    }
                    value as T
                }
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    private fun renderState(state: QuickBuyWebViewState) {
        setToolbarTitle(state.title)
        // Both toolbar lines are set from state.title.
        setToolbarTitleDescription(state.title)
        ViewVisibility.setVisible(binding.pbLoader, state.isLoading)
    }

    /**
     * Events come as Any; classes that carry data are matched with is, and singletons are matched
     * by equality with their INSTANCE. An event that matches no branch is ignored.
     */
    private fun handleViewEvent(event: Any) = with(binding) {
        if (event is ShowTransactionPendingEvent) {
            ViewVisibility.setVisible(lTransactionPending.root, true)
        } else if (event is ShowTransactionErrorEvent) {
            ViewVisibility.setVisible(lCardError.root, true)
        } else if (event is ShowTransactionSuccess) {
            // Asks the shared activity view model to schedule a load with 1L, so other screens
            // pick up the new balance after the purchase.
            refreshCommonViewModel.scheduleLoading(1L)
            ViewVisibility.setVisible(lTransactionSuccess.root, true)
            val title = getString(R.string.buy_sell_result_success_title)
            val subtitle = getString(R.string.buy_sell_result_buy_success_message)
            with(binding.lTransactionSuccess) {
                ivCompletedIcon.setImageResource(R.drawable.ic_success_old)
                // The contentDescription values here and below are fixed identifiers, not
                // translated text.
                ivCompletedIcon.contentDescription = "purchase_asset_icon_image"
                tvCompletedTitle.text = title
                tvCompletedTitle.contentDescription = "full_screen_title_label"
                tvCompletedSubtitle.text = subtitle
                tvCompletedSubtitle.contentDescription = "full_screen_message_label"
                tvCompletedSubtitle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.success_800
                    )
                )
                tvCompletedBaseName.text = event.currencyName
                tvCompletedBaseName.contentDescription = "invested_asset_name_label"
                tvCompletedBaseAmount.text = event.amount
                tvCompletedBaseAmount.contentDescription = "invested_asset_amount_label"
                ivCompletedBaseIcon.contentDescription = "invested_asset_icon_image"
                ImageLoader.loadImage(event.currencyIconUrl, ivCompletedBaseIcon)
                btnCompletedCta.text = getString(R.string.ok)
                btnCompletedCta.contentDescription = "full_screen_positive_button"
                // Replaces the click listener set in onViewCreated: after the inclusive pop it
                // also runs checkRateAppPrompt, whose callback schedules a refresh with 1L.
                btnCompletedCta.setOnClickListener {
                    parentFragmentManager.popBackStack("quick_buy_back_stack", 1)
                    quickBuyWebViewViewModel.checkRateAppPrompt {
                        refreshCommonViewModel.scheduleRefresh(1L)
                    }
                }
            }
        } else if (event is ShowTransactionPartialSuccess) {
            ViewVisibility.setVisible(lPartialSuccess.root, true)
            lPartialSuccess.tvPartialSuccessCurrencyName.text = event.currencyName
            ImageLoader.loadImage(event.currencyIconUrl, lPartialSuccess.ivPartialSuccessCurrencyIcon)
            lPartialSuccess.tvPartialSuccessCurrencyAmount.text = event.currencyAmount
            lPartialSuccess.tvPartialSuccessSubtitle.text =
                String.format(getString(R.string.buy_sell_card_partial_success_subtitle), event.currencyName)
        } else if (event is ShowTimeoutEvent) {
            ViewVisibility.setVisible(lCardTimeout.root, true)
        } else if (event == ShowAddCardErrorQuickEvent.INSTANCE) {
            ViewVisibility.setVisible(lCardRegisterError.root, true)
        } else if (event == ShowAddCardSuccessQuickEvent.INSTANCE) {
            refreshCommonViewModel.postPaymentMethodAdded(PaymentMethodType.CREDIT_CARD)
            this@QuickBuyWebViewFragment.popBackStack()
        } else if (event is QuickBuyEventSuccess) {
            // Only asks mobileWebViewModel to load the URL; the page is opened when its
            // WebViewLoadEvent comes back through handleWebEvent.
            mobileWebViewModel.loadWithTheme(MobileWebViewPayload(link = event.url))
        } else if (event == ShowUpdateCardInfoEvent.INSTANCE) {
            // Built with isCancelable = false: the action button calls removePaymentMethod and the
            // close button calls removeRelinkedPaymentMethod.
            PayloadBottomSheetDialog
                .newInstance(
                    BottomSheetDialogPayload(
                        MessageType.INFO,
                        getString(R.string.credit_card_replacement_description),
                        icon = R.drawable.ic_info,
                        actionButtonText = getString(R.string.credit_card_replacement_action),
                        closeButtonText = getString(R.string.cancel),
                        isCancelable = false
                    )
                )
                .apply {
                    setOnActionListener {
                        quickBuyWebViewViewModel.removePaymentMethod()
                    }
                    setOnCloseListener {
                        quickBuyWebViewViewModel.removeRelinkedPaymentMethod()
                    }
                }
                .show(parentFragmentManager, "bottom_sheet_dialog")
        } else if (event == ShowCardUpdateErrorEvent.INSTANCE) {
            val description = getString(R.string.credit_card_update_failed_description)
            val actionText = getString(R.string.credit_card_update_failed_action)
            val closeText = getString(R.string.cancel)
            // Same button wiring as the update-card dialog above, shown as an error with the
            // update-failed texts.
            PayloadBottomSheetDialog
                .newInstance(
                    BottomSheetDialogPayload(
                        MessageType.ERROR,
                        description,
                        icon = R.drawable.ic_error,
                        actionButtonText = actionText,
                        closeButtonText = closeText,
                        isCancelable = false
                    )
                )
                .apply {
                    setOnActionListener {
                        quickBuyWebViewViewModel.removePaymentMethod()
                    }
                    setOnCloseListener {
                        quickBuyWebViewViewModel.removeRelinkedPaymentMethod()
                    }
                }
                .show(parentFragmentManager, "bottom_sheet_dialog")
        } else if (event == ShowCardUpdateSuccessEvent.INSTANCE) {
            refreshCommonViewModel.postPaymentMethodAdded(PaymentMethodType.CREDIT_CARD)
            val description = getString(R.string.credit_card_update_success_description)
            val actionText = getString(R.string.done)
            // No close text is given, so the action listener, which pops this fragment, is the
            // only handler wired here.
            PayloadBottomSheetDialog
                .newInstance(
                    BottomSheetDialogPayload(
                        MessageType.SUCCESS,
                        description,
                        icon = R.drawable.ic_success,
                        actionButtonText = actionText,
                        isCancelable = false
                    )
                )
                .apply {
                    setOnActionListener {
                        this@QuickBuyWebViewFragment.popBackStack()
                    }
                }
                .show(parentFragmentManager, "bottom_sheet_dialog")
        } else if (event is CloseEvent) {
            // The event's flag chooses between an inclusive pop to quick_buy_back_stack and a pop
            // of this fragment alone.
            if (event.popBackstack) {
                parentFragmentManager.popBackStack("quick_buy_back_stack", 1)
            } else {
                this@QuickBuyWebViewFragment.popBackStack()
            }
        } else if (event == ShowCardUpdateCancelSuccessEvent.INSTANCE) {
            // Treated like an added card: the shared view model is told about a credit card before
            // this screen pops.
            refreshCommonViewModel.postPaymentMethodAdded(PaymentMethodType.CREDIT_CARD)
            this@QuickBuyWebViewFragment.popBackStack()
        }
    }

    private fun handleWebEvent(event: WebViewEvent) {
        if (event is WebViewLoadEvent) {
            // Each cookie is stored for the target URL before loading, so the first request
            // already carries them.
            event.cookies.forEach {
                CookieManager.getInstance().setCookie(event.url, it)
            }
            // The load is skipped when there is no view, because binding would then refer to
            // destroyed views.
            if (view != null) {
                binding.lWebView.webView?.loadUrl(event.url)
            }
        }
    }

    companion object {
        private const val PAYLOAD = "payload"

        /**
         * Stores the payload under PAYLOAD; onCreate and the bank-transfer listener read it back,
         * and that listener requires it.
         */
        fun newInstance(payload: QuickBuyWebViewPayload): QuickBuyWebViewFragment =
            QuickBuyWebViewFragment().also {
                it.putArgument(PAYLOAD, payload)
            }
    }
}
