/*
 * Shows the quick-buy confirmation screen and the screen that follows a finished purchase, and
 * starts the chosen payment flow. onCreate reads the payload from the arguments and hands it to
 * the fragment-scoped view model. onViewCreated binds three observers to that model's state,
 * completion state and one-off events, and the confirm button calls startPurchase. Events answer
 * by opening a web view, a Google Pay sheet or PayPal, and the Google Pay result comes back
 * through onIntentResult and onNewIntent. The lateinit binding is set in onCreateView, so
 * observers are only registered after it exists, in onViewCreated.
 */
package net.solrarel.app.quickbuy.overview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.callbacks.PayPalCallbacks
import app.common.ImageLoader
import app.common.SpannableBuilder
import app.databinding.LayoutQuickBuyCompletedBinding
import app.databinding.QuickBuyOverviewFragmentBinding
import logging.Timber2
import app.payments.GooglePayRequests
import net.solrarel.data.di.interceptors.AppType
import app.util.CookieHelper
import app.util.ViewVisibility

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient

import java.io.Serializable

import kotlin.reflect.full.isSubclassOf

import net.solrarel.app.R
import net.solrarel.app.paypal.PayPalFragment
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.core.components.AutoStakingDisclaimerView
import net.solrarel.common.core.components.ComponentMode
import net.solrarel.common.extensions.observeWith
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.setVisibilityState
import net.solrarel.common.ui.theme.BitstampTheme
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody

class QuickBuyOverviewFragment : BaseQuickBuyOverviewFragment() {

    /**
     * Must be assigned by the host before a ShowQuickBuyWebViewEvent or PayPalEvent arrives;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var quickBuyNavigationController: PayPalCallbacks

    /**
     * Scoped to the activity, so the loading and refresh requests made here reach every screen
     * that shares that activity's instance.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()
    private val viewModel: QuickBuyOverviewViewModel by viewModels()

    /**
     * Rebuilds the whole overview from each emitted state. Each emission replaces the checkbox
     * listener, the Compose content and both span texts, so repeated emissions leave one of each.
     */
    private val stateObserver: (QuickBuyOverviewState2) -> Unit = { state ->

        setToolbarTitle(state.title)
        setToolbarTitleDescription(state.title)
        if (state.showBuyCta) {
            binding.btnConfirmBuy.visibility = View.VISIBLE
        }
        if (state.showApproxAmountLabel) {
            binding.tvApproxLabel.visibility = View.VISIBLE
        }
        binding.tvAmount.setText(state.amount)
        setDisclaimer(
            state.showDisclaimer,
            state.provider,
            state.providerUrl,
            state.providerTermsUrl
        )
        ViewVisibility.setVisible(binding.tvPaymentMethodTitle, state.showPaymentMethodDetails)
        ViewVisibility.setVisible(binding.tvPaymentMethodDescription, state.showPaymentMethodDetails)
        ViewVisibility.setVisible(binding.tvMask, state.showPaymentMethodDetails)
        ViewVisibility.setVisible(binding.ivPaymentMethodIcon, state.showPaymentMethodDetails)

        binding.tvPaymentMethodTitle.setText(state.paymentMethodName)
        binding.tvPaymentMethodDescription.setText(state.paymentMethodDescription)
        ViewVisibility.setVisible(binding.tvPaymentMethodDescription, state.paymentMethodDescription != null)
        binding.tvMask.setText(state.paymentMethodMask)
        state.paymentMethodIconUrl?.let { iconUrl ->
            ImageLoader.loadImage(iconUrl, binding.ivPaymentMethodIcon)
        }
        state.paymentMethodIconResId?.let { iconResId ->
            binding.ivPaymentMethodIcon.setImageResource(iconResId)
        }
        binding.tvSubTotalAmount.setText(state.subtotalAmount)
        binding.tvTotalAmount.setText(state.totalAmount)
        binding.tvTotalLabel.setText(state.totalLabel)

        ViewVisibility.setVisible(binding.cbAgreeWithTerms, state.showTerms)
        ViewVisibility.setVisible(binding.tvAgreeWithTerms, state.showTerms)
        ViewVisibility.setVisible(binding.tvNoRefundsLabel, state.showNoRefundsText)
        binding.cbAgreeWithTerms.setOnCheckedChangeListener { _, isChecked ->
            binding.btnConfirmBuy.isEnabled = isChecked
        }

        binding.tvAgreeWithTerms.movementMethod = LinkMovementMethod()

        if (state.tradingFee != null) {
            // The fee label and value are shown or hidden as a pair, and the value text is set
            // only when a fee is present.
            binding.tvTradingFeeLabel.visibility = View.VISIBLE
            binding.tvTradingFee.visibility = View.VISIBLE
            binding.tvTradingFee.text = state.tradingFee
        } else {
            binding.tvTradingFeeLabel.visibility = View.GONE
            binding.tvTradingFee.visibility = View.GONE
        }

        if (state.instantServiceFee != null) {
            binding.tvInstantServiceFeeLabel.visibility = View.VISIBLE
            binding.tvInstantServiceFee.visibility = View.VISIBLE
            binding.tvInstantServiceFee.text = state.instantServiceFee
        } else {
            binding.tvInstantServiceFeeLabel.visibility = View.GONE
            binding.tvInstantServiceFee.visibility = View.GONE
        }

        binding.tvCompanyAddress.setText(state.companyAddress)

        binding.autoStakingComposeView.apply {
            // The Compose view's own visibility follows the state, which is why the disclaimer
            // inside is always built with isVisible = true.
            setVisibilityState(state.isAssetAutoStakingDisclaimerVisible)
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BitstampTheme(
                    isDarkTheme = isDarkThemeEnabled(),
                    appType = AppType.ADVANCED,
                ) {
                    AutoStakingDisclaimerView(
                        isVisible = true,
                        screenType = ComponentMode.PREVIEW,
                        currencyCode = state.baseCurrencyCode
                    )
                }
            }
        }

        val termsText = getString(R.string.ach_overview_terms_of_use)
        val termsOfUseLink = getString(R.string.ach_overview_terms_of_use_link)
        val partsText = termsText.split(termsOfUseLink)

        binding.tvAgreeWithTerms.text = SpannableBuilder()
            .append(partsText[0])
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CookieHelper.openCustomTab(requireContext(), state.termsUrl)
                }
            })
            .append(termsOfUseLink)
            .closeSpan()
            .append(partsText[1])
            .build()
    }

    /**
     * Inflates the completion layout and attaches it to the base fragment container, over the
     * overview content, then fills in the base and counter rows.
     */
    private val completedStateObserver: (QuickBuyCompletedState) -> Unit = { state ->
        if (state.isSuccess) {
            // Only a successful purchase asks the shared model to schedule a load, with the
            // argument 1L.
            refreshCommonViewModel.scheduleLoading(1L)
        }
        val completedBinding =
            LayoutQuickBuyCompletedBinding.inflate(layoutInflater, getBindingBase().lBaseFragmentContainer, true)
        ViewVisibility.setVisible(completedBinding.ivCompletedCounterIcon, true)
        ViewVisibility.setVisible(completedBinding.tvCompletedCounterName, true)
        ViewVisibility.setVisible(completedBinding.tvCompletedCounterAmount, true)

        completedBinding.tvCompletedTitle.setText(state.title)
        completedBinding.ivCompletedIcon.setImageResource(state.iconResId)
        completedBinding.tvCompletedSubtitle.setText(state.subtitle)
        completedBinding.tvCompletedDescription.setText(state.description)

        state.baseIconUrl?.let { logoUrl ->
            ImageLoader.loadImage(logoUrl, completedBinding.ivCompletedBaseIcon)
        }
        completedBinding.tvCompletedBaseName.setText(state.baseName)
        completedBinding.tvCompletedBaseAmount.setText(state.baseAmount)
        state.baseAmountColor?.let { color ->
            completedBinding.tvCompletedBaseAmount.setTextColor(
                ContextCompat.getColor(
                    completedBinding.tvCompletedBaseAmount.context,
                    color
                )
            )
        }

        state.counterIconUrl?.let { logoUrl ->
            ImageLoader.loadImage(logoUrl, completedBinding.ivCompletedCounterIcon)
        }
        completedBinding.tvCompletedCounterName.setText(state.counterName)
        completedBinding.tvCompletedCounterAmount.setText(state.counterAmount)
        state.counterAmountColor?.let { color ->
            completedBinding.tvCompletedCounterAmount.setTextColor(
                ContextCompat.getColor(
                    completedBinding.tvCompletedCounterAmount.context,
                    color
                )
            )
        }

        completedBinding.btnCompletedCta.setText(state.ctaButtonTitle)
        completedBinding.btnCompletedCta.setOnClickListener {
            // Pops this screen, and a second entry too when dismissTradeView is set. Then it lets
            // the view model run its rate-app step before scheduling a refresh on the shared
            // model.
            parentFragmentManager.popBackStack()
            if (state.dismissTradeView) {
                parentFragmentManager.popBackStack()
            }
            viewModel.rateAppThenInvoke {
                refreshCommonViewModel.scheduleRefresh(1L)
            }
        }
        if (state.feeAmount != null) {
            ViewVisibility.setVisible(completedBinding.tvCompletedFeeLabel, true)
            ViewVisibility.setVisible(completedBinding.tvCompletedFeeAmount, true)
            completedBinding.tvCompletedFeeAmount.setText(state.feeAmount)
        }
    }

    private lateinit var binding: QuickBuyOverviewFragmentBinding
    private lateinit var paymentsClient: PaymentsClient

    /**
     * Suppresses the lint WrongConstant check for this handler.
     */
    @SuppressLint("WrongConstant")
    private val eventObserver: (Any) -> Unit = { event ->
        when (event) {
            is EnableCtaButtonEvent -> {
                binding.btnConfirmBuy.isEnabled = event.isEnabled
            }

            is QuickBuyStartedEvent -> setRefreshing(true)
            is QuickBuyFinishedEvent -> setRefreshing(false)
            is ShowQuickBuyWebViewEvent -> {
                // Clears the spinner and makes the confirm button clickable again before the
                // controller opens the web view.
                setRefreshing(false)
                binding.btnConfirmBuy.isClickable = true
                quickBuyNavigationController.onQuickBuyWebView(event.payload)
            }

            is ShowGooglePayEvent -> {
                setRefreshing(false)
                // Blocks further taps while the Google Pay sheet is open. onNewIntent or
                // resetConfirmClickable make the button clickable again.
                binding.btnConfirmBuy.isClickable = false
                val paymentDataRequestJson = GooglePayRequests.createPaymentDataRequest(
                    totalPriceCents = event.amountInCents,
                    gateway = event.gateway,
                    gatewayMerchantId = event.gatewayMerchantId,
                    merchantId = event.merchantId,
                    currencyCode = event.currencyCode,
                    countryCode = event.countryCode,
                    allowedCardAuthMethods = event.allowedCardAuthMethods,
                    supportedCardNetworks = event.supportedCardNetworks,
                )
                // When the request JSON cannot be built, only a log line is written and no payment
                // sheet opens.
                if (paymentDataRequestJson == null) {
                    Timber2.log("RequestPayment", "Can't fetch payment data request")
                } else {
                    val request =
                        PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
                    val task = paymentsClient.loadPaymentData(request)

                    // Launches the Google Pay sheet. Its outcome returns to the activity under
                    // GOOGLE_PAYLOAD_PAYMENT_DATA_REQUEST_CODE, and onIntentResult and onNewIntent
                    // are the entry points for passing that Intent back here.
                    AutoResolveHelper.resolveTask(
                        task,
                        requireActivity(),
                        GOOGLE_PAYLOAD_PAYMENT_DATA_REQUEST_CODE,
                    )
                }
            }

            is PayPalEvent -> {
                // The listener forwards the provider body from PayPal to the view model, which
                // submits the payment.
                quickBuyNavigationController.showPayPal(event.payload, object : PayPalFragment.OnPurchaseListener {
                    override fun onPurchase(data: PayPalProviderBody) {
                        viewModel.submitPayPalPayment(data)
                    }
                })
            }

            else -> Unit
        }
    }

    /**
     * Builds the disclaimer text from a resource split on "%s", which must hold exactly three
     * placeholders. For "A %s B %s C %s D" the parts are ["A ", " B ", " C ", " D"]. The first
     * slot gets the provider as a link to providerUrl, the second gets the provider as plain text,
     * and the third gets the policy link pointing to providerTermsUrl.
     */
    private fun setDisclaimer(
        displayDisclaimer: Boolean,
        provider: String,
        providerUrl: String,
        providerTermsUrl: String
    ) {
        ViewVisibility.setVisible(binding.tvDisclaimer, displayDisclaimer)
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        binding.tvDisclaimer.movementMethod = LinkMovementMethod()
        val partsText = getString(R.string.buy_sell_card_buy_disclaimer).split("%s")

        val policyLink = getString(R.string.buy_sell_card_buy_disclaimer_policy_link)

        binding.tvDisclaimer.text = SpannableBuilder()
            .append(partsText[0])
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CookieHelper.openCustomTab(requireContext(), providerUrl)
                }
            })
            .append(provider)
            .closeSpan()
            .append(partsText[1])
            .append(provider)
            .append(partsText[2])
            .openSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CookieHelper.openCustomTab(requireContext(), providerTermsUrl)
                }
            })
            .append(policyLink)
            .closeSpan()
            .append(partsText[3])
            .build()
    }

    /**
     * Sets the back arrow to the same close logic as onBackPressed and hides the first two toolbar
     * items.
     */
    private fun setupToolbar() {
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { onBackPressed() }
        hideFirstAndSecondItems()
    }

    /**
     * Left empty because pull-to-refresh is turned off in onViewCreated through disableRefresh.
     */
    override fun onRefresh() {}

    /**
     * Tells the view model the screen is closing before any pop. After a completed purchase it
     * pops every entry up to and including the one named "quick_buy_back_stack"; otherwise it uses
     * the popBackStack extension.
     */
    fun onBackPressed() {
        viewModel.onClose()
        if (viewModel.isPurchaseCompleted) {
            parentFragmentManager.popBackStack("quick_buy_back_stack", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payments client is created here, before onViewCreated subscribes to events, so it
        // exists when a ShowGooglePayEvent is handled.
        paymentsClient = GooglePayRequests.createPaymentsClient(requireActivity())

        // Reads the payload either as a Parcelable or as a Serializable, depending on its type
        var payload: QuickBuyOverviewPayload? = null
        // A missing key leaves payload null, and then updateOverview is never called. A key
        // holding null throws NullPointerException, and a payload type that is neither Parcelable
        // nor Serializable throws UnsupportedOperationException.
        if (arguments?.containsKey(PAYLOAD) == true) {
            val args = arguments
            if (args != null) {
                payload = when {
                    // The type check is made at runtime through kotlin-reflect, against
                    // QuickBuyOverviewPayload's declared supertypes.
                    QuickBuyOverviewPayload::class.isSubclassOf(Parcelable::class) -> {
                        // API 33 and later use the typed getter, and older versions fall back to
                        // the untyped one. Either way the result is then cast to
                        // QuickBuyOverviewPayload.
                        val value: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            args.getParcelable<Parcelable>(PAYLOAD)
                        }
                        (value ?: throw NullPointerException(
                            "null cannot be cast to non-null type net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload"
                        )) as QuickBuyOverviewPayload
                    }

                    QuickBuyOverviewPayload::class.isSubclassOf(Serializable::class) -> {
                        val value: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                            args.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            args.getSerializable(PAYLOAD)
                        }
                        (value ?: throw NullPointerException(
                            "null cannot be cast to non-null type net.solrarel.app.quickbuy.overview.QuickBuyOverviewPayload"
                        )) as QuickBuyOverviewPayload
                    }

                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        // Only a payload that was actually read is passed on.
        payload?.let {
            viewModel.updateOverview(it)
        }
    }

    /**
     * The base class builds the outer frame first. This screen's layout is then attached inside
     * the toolbar container of that frame, and the base root is returned rather than binding.root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = QuickBuyOverviewFragmentBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )

        return getBindingBase().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // setupToolbar and the observers need the view and the binding, so they come after
        // super.onViewCreated.
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        // Each observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed,
        // even though the fragment may still exist.
        viewModel.state.observeWith(viewLifecycleOwner, stateObserver)
        viewModel.completedState.observeWith(viewLifecycleOwner, completedStateObserver)
        viewModel.events.observeWith(viewLifecycleOwner, eventObserver)

        binding.btnConfirmBuy.setOnClickListener { viewModel.startPurchase() }
        // Turns off pull-to-refresh for this screen, which is why onRefresh does nothing.
        disableRefresh()

        // These content descriptions are literal strings rather than string resources.
        binding.tvAmount.contentDescription = "receive_value_label"
        binding.tvApproxLabel.contentDescription = "approx_label"
        binding.tvPaymentMethodTitle.contentDescription = "payment_method_label"
        binding.tvMask.contentDescription = "payment_method_info_value_label"
        binding.ivPaymentMethodIcon.contentDescription = "payment_method_icon_image"
        binding.tvTradingFeeLabel.contentDescription = "fee_label"
        binding.tvTradingFee.contentDescription = "fee_value_label"
        binding.tvInstantServiceFeeLabel.contentDescription = "service_fee_label"
        binding.tvInstantServiceFee.contentDescription = "service_fee_value_label"
        binding.tvSubTotalLabel.contentDescription = "subtotal_label"
        binding.tvSubTotalAmount.contentDescription = "subtotal_value_label"
        binding.tvCompanyAddress.contentDescription = "address_value_label"
        binding.tvTotalLabel.contentDescription = "total_label"
        binding.tvTotalAmount.contentDescription = "total_value_label"
        binding.tvDisclaimer.contentDescription = "disclaimer_label"
        binding.btnConfirmBuy.contentDescription = "confirm_button"
    }

    /**
     * Calls super and then stops the view model's tickers.
     */
    override fun onUnlocked() {
        super.onUnlocked()
        viewModel.disposeTickers()
    }

    /**
     * Starts the view model's periodic refresh. onUnlocked pairs with this by disposing the
     * tickers.
     */
    override fun onLocked() {
        viewModel.startPeriodicRefresh()
    }

    /**
     * Lets a caller undo the isClickable = false that is set when the Google Pay sheet opens.
     */
    fun resetConfirmClickable() {
        binding.btnConfirmBuy.isClickable = true
    }

    /**
     * Makes confirm clickable again and hands the Intent to the view model, which only logs the
     * Google Pay status from it.
     */
    fun onNewIntent(data: Intent) {
        binding.btnConfirmBuy.isClickable = true
        viewModel.logGooglePayStatus(data)
    }

    /**
     * Shows the spinner while the view model processes the Google Pay data. The spinner is cleared
     * by a later QuickBuyFinishedEvent, ShowQuickBuyWebViewEvent or ShowGooglePayEvent.
     */
    fun onIntentResult(data: Intent) {
        setRefreshing(true)
        viewModel.onGooglePayPaymentData(data)
    }

    companion object {

        /**
         * Request code passed to resolveTask, which marks the Google Pay result when it comes back
         * to the activity.
         */
        const val GOOGLE_PAYLOAD_PAYMENT_DATA_REQUEST_CODE = 991

        /**
         * Bundle key shared by newInstance, which writes the payload, and onCreate, which reads
         * it.
         */
        const val PAYLOAD = "quick_buy_overview_payload"

        /**
         * Stores the payload in the arguments, so it is read again in onCreate when the fragment
         * is recreated.
         */
        fun newInstance(payload: QuickBuyOverviewPayload): QuickBuyOverviewFragment {
            return QuickBuyOverviewFragment().also {
                it.putArgument(PAYLOAD, payload)
            }
        }
    }
}
