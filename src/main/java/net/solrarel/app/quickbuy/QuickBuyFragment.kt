/*
 * Runs the quick buy amount screen by passing every input to a fragment-scoped QuickBuyViewModel
 * and drawing what it publishes. Keyboard keys, preset amounts, the currency switch, the payment
 * rows and the trade button each call one view model method. Three streams come back: data, an
 * LceState drawn by a new QuickBuyObserver; valueData, the entered amounts for renderValue; and
 * event, for navigation and snackbars. An activity-scoped RefreshCommonViewModel brings changes
 * from the payment method screens back here. onCreate starts the view model from the arguments
 * before any view exists, and binding can only be used after onCreateView.
 */
package net.solrarel.app.quickbuy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.databinding.FragmentQuickBuyBinding
import app.error.UseCaseError
import app.util.ViewVisibility
import app.view.FilterSubItemListener
import javax.inject.Inject
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.viewmodels.PaymentMethodAdded
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshSelectedPaymentTypes
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.FilterSubItem
import timber.log.Timber

/**
 * Amount entry of the direct crypto purchase: the keyboard, the preset amounts and the selected
 * payment method. Confirming opens the purchase overview.
 */
class QuickBuyFragment : BaseQuickBuyFragment() {

    /**
     * Every route off this screen goes through this controller: the overview, payment method
     * selection or addition, full verification and the risk disclaimer link.
     */
    @Inject
    lateinit var rootNavigationController: NavigationController

    private val viewModel: QuickBuyViewModel by viewModels()
    /**
     * Scoped to the activity, so events posted by the payment method screens reach this fragment.
     */
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Set in onCreateView; any use before that throws, because the property is lateinit.
     */
    private lateinit var binding: FragmentQuickBuyBinding

    /**
     * The view model holds the amount text; the keyboard only reports key presses.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(digit: String) {
            viewModel.appendDigit(digit)
        }

        override fun onBackspace() {
            viewModel.removeLastDigit()
        }

        // A long press clears the whole entry instead of removing a single digit.
        override fun onBackspaceLongPress(): Boolean {
            viewModel.resetAmounts()
            return true
        }

        // The decimal key goes through the same appendDigit call as digits, so the view model gets
        // the separator as text.
        override fun onDecimalEntered(keyDecimal: String) {
            viewModel.appendDigit(keyDecimal)
        }
    }

    private val filterListener = object : FilterSubItemListener {
        override fun onFilterSubItemSelected(filterSubItem: FilterSubItem) {
            // The preset's value is passed to the view model unchanged.
            viewModel.selectPredefinedAmount(filterSubItem.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a payload the view model is never initialized and no model is loaded.
        val payload = arguments?.let {
            // The typed getParcelable(key, Class) overload exists only from API 33, so older
            // devices use the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(PAYLOAD, QuickBuyPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<QuickBuyPayload>(PAYLOAD)
            }
        }
        payload?.let {
            // initialize runs before refreshFromPayload, and neither runs when no payload was
            // read.
            viewModel.initialize(it)
            viewModel.refreshFromPayload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is attached into the base toolbar container, so the base root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentQuickBuyBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        // The base root holds the toolbar and the inflated layout, so binding.root is not
        // returned.
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarNavIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener {
            // The view model is told about the close before the back stack is popped.
            viewModel.onClose()
            popBackStack()
        }
        binding.lKeyboardNumeric.listener = keyboardListener
        binding.lFilterSubSection.listener = filterListener
        binding.ivSwitch.setOnClickListener { viewModel.switchCurrencies() }
        // The click only asks the view model to check the pair; any reaction arrives later through
        // renderEvent.
        binding.btnTrade.setOnClickListener { viewModel.checkPairSupport() }
        // The card, Google Pay and PayPal rows all open the same selector.
        binding.lCard.root.setOnClickListener { viewModel.openPaymentSelector() }
        binding.lGooglePay.root.setOnClickListener { viewModel.openPaymentSelector() }
        binding.lPayPal.root.setOnClickListener { viewModel.openPaymentSelector() }
        binding.lNewPaymentMethod.root.setOnClickListener { viewModel.openAddPaymentMethod() }
        binding.lTierLevelOneVerify.tvTierVerifyId.setOnClickListener { viewModel.emitDismiss() }
        // Each emission builds a new observer whose init block renders that state at once.
        observe(viewModel.data, viewLifecycleOwner) { lce -> lce?.let { QuickBuyObserver(it) } }
        // Null values are skipped, so the amount views keep what they last showed.
        observe(viewModel.valueData, viewLifecycleOwner) { value -> value?.let(::renderValue) }
        observe(viewModel.event, viewLifecycleOwner, ::renderEvent)
        observe(refreshCommonViewModel.eventStream, viewLifecycleOwner, ::renderRefreshState)
    }

    // The payment method screen posts its choice, or a new method was added; the model is loaded again with it.
    private fun renderRefreshState(event: RefreshEvent) {
        if (event is RefreshCommonEventRefreshSelectedPaymentTypes || event is PaymentMethodAdded) {
            // Reloads the trade model and flags that the payment method changed; every other
            // refresh event is ignored.
            viewModel.requestTradeModel(selectedPaymentMethodChanged = true)
        }
    }

    override fun onRefresh() {
        viewModel.refreshFromPayload()
    }

    /**
     * Pull-to-refresh and this callback reload the same way.
     */
    override fun onLocked() {
        viewModel.refreshFromPayload()
    }

    private fun renderEvent(event: Any) {
        Timber.e("[app] quickBuy renderEvent:$event")
        // The when has no else branch, so an event of any other type is dropped without effect.
        when (event) {
            is EnableDecimalsEvent -> binding.lKeyboardNumeric.setDecimalEnabled(event.isEnabled)
            is ShowQuickBuyOverviewEvent -> rootNavigationController.onQuickBuyOverview(event.payload)
            is ShowAddPaymentMethodEvent -> rootNavigationController.onPaymentMethodAdded(event.payload)
            is ShowSelectPaymentMethodEvent -> rootNavigationController.onPaymentMethodSelected(event.payload)
            is UnsupportedPairEvent -> requireView().makeSnackbar(event.message, -1)
            // The cancelled and confirmed events are singletons, matched by equality with
            // INSTANCE.
            QuickBuyCancelledEvent.INSTANCE ->
                requireView().makeSnackbar(getString(R.string.buy_sell_daily_limit_error), -1)
            QuickBuyConfirmedEvent.INSTANCE -> rootNavigationController.showFullVerification(false)
        }
    }

    /**
     * Each amount emission rewrites every amount view; the colour arrives as a resource id and is
     * resolved here.
     */
    private fun renderValue(value: QuickBuyValueState) {
        binding.tvBaseAmount.text = value.baseAmount
        binding.tvBaseAmount.setTextColor(ContextCompat.getColor(requireContext(), value.baseAmountColorResId))
        binding.tvBaseCode.text = value.baseCode
        binding.tvCounterAmount.text = value.counterAmount
        binding.tvCounterCode.text = value.counterCode
        binding.btnTrade.isEnabled = value.enableTradeButton
        binding.ivSwitch.isEnabled = value.enableBaseCurrencySwitch
        ViewVisibility.setVisible(binding.tvBaseApproxLabel, value.showApproximateBaseLabel)
        ViewVisibility.setVisible(binding.tvCounterApproxLabel, value.showApproximateCounterLabel)
        ViewVisibility.setVisible(binding.tvErrorLabel, value.showErrorLabel)
        // The error text is set even when the label is hidden.
        binding.tvErrorLabel.text = value.errorMessage
    }

    /**
     * An inner class, so its callbacks can reach binding and the fragment's toolbar and refresh
     * methods.
     */
    inner class QuickBuyObserver(lce: LceState<QuickBuyState>) : LceRenderer<QuickBuyState>() {
        init {
            render(lce)
        }

        override fun showContent(data: QuickBuyState) {
            setToolbarTitle(data.title)
            setToolbarTitleDescription(data.titleAccessId)
            ViewVisibility.setVisible(binding.tvAvailableBalance, data.showAvailableAmount)
            binding.tvAvailableBalance.text = data.availableAmount
            binding.btnTrade.text = data.ctaTitle
            // The preset buttons are rebuilt from data.filters on every content render.
            binding.lFilterSubSection.populateButtons(data.filters, false)

            ViewVisibility.setVisible(binding.lCard.root, data.showCard)
            binding.lCard.tvName.text = data.cardBrand
            binding.lCard.tvMask.text = data.cardMask
            // With a null icon id, the card keeps whatever icon it showed before.
            data.cardIconResourcedId?.let { binding.lCard.ivIcon.setImageResource(it) }
            binding.lCard.root.contentDescription = data.cardDescription

            ViewVisibility.setVisible(binding.lGooglePay.root, data.showGooglePay)
            binding.lGooglePay.tvDescription.text = data.googlePayDescription
            ViewVisibility.setVisible(binding.lPayPal.root, data.showPayPal)
            binding.lPayPal.tvDescription.text = data.payPalDescription
            ViewVisibility.setVisible(binding.lNewPaymentMethod.root, data.showAddPaymentMethod)

            ViewVisibility.setVisible(binding.lTierLevelOneVerify.root, data.showTierLevelOneWarning)
            binding.lTierLevelOneVerify.tvTierLevelOneInfo.text = data.tierLevelOneWarningText
            ViewVisibility.setVisible(binding.tvRiskDisclaimerFooter, data.showRiskDisclaimer)
            // The listener is replaced on each render, so it opens the URL from the latest state.
            binding.tvRiskDisclaimerFooter.setOnClickListener {
                rootNavigationController.openLink(data.riskDisclaimerUrl)
            }
        }

        /**
         * An empty state is only logged; the views keep what they showed.
         */
        override fun showEmpty(isEmpty: Boolean) {
            Timber.e("[app] quickBuy onEmpty:$isEmpty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] quickBuy onError:$error")
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        /**
         * Loading drives the base screen's refresh indicator.
         */
        override fun showLoading(isLoading: Boolean) {
            setRefreshing(isLoading)
        }
    }

    companion object {
        /**
         * newInstance writes the payload under this key, and onCreate reads it back under the same
         * key.
         */
        private const val PAYLOAD = "quick_buy_payload"

        fun newInstance(payload: QuickBuyPayload) = QuickBuyFragment().apply {
            putArgument(PAYLOAD, payload)
        }
    }
}
