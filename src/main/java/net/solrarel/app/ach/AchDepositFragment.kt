/*
 * Hosts an ACH deposit screen where the user types an amount on a numeric keypad, picks a linked
 * bank account and confirms the deposit. The payload in the arguments starts the screen's view
 * model, whose state stream fills the views and whose event stream drives navigation, errors and
 * keypad setup. Keypad input goes to a separate keypad view model, whose state is echoed back to
 * the deposit view model and shown as the amount. Bank linking goes through a Plaid flow that
 * reloads the deposit model when it succeeds. A refresh stream scoped to the activity can reload
 * the screen when bank accounts change elsewhere.
 */
package net.solrarel.app.ach

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.callbacks.AchScreenCallbacks
import app.callbacks.PlaidCallbacks
import app.common.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AchDepositBinding
import app.error.UseCaseError
import formatting.AmountTextFormatter
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.ach.methodslist.AchDepositListPayload
import net.solrarel.app.plaid.PlaidLinkFragment
import net.solrarel.app.viewmodels.RefreshCommonEventRefreshAchBankAccounts
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.viewmodels.RefreshEvent
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.observeChanges
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.keyboard.KeyboardNumericState as AmountState
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.payment.PaymentMethod
import timber.log.Timber
import app.util.ViewVisibility

@AndroidEntryPoint
class AchDepositFragment : AchDepositHiltFragment() {

    @Inject
    lateinit var navigationController: AchScreenCallbacks

    @Inject
    lateinit var plaidNavigationController: PlaidCallbacks

    /**
     * Scoped to this fragment. Its state and event streams are observed in onViewCreated.
     */
    private val viewModel: AchDepositViewModel by viewModels()

    /**
     * Scoped to the activity, so other screens of the same activity can post refresh events that
     * this fragment picks up in renderRefreshEvent.
     */
    private val refreshCommonViewModel by activityViewModels<RefreshCommonViewModel>()

    /**
     * Assigned in onCreateView. The render methods that use it run only from observers tied to the
     * view lifecycle, so it is set before they run.
     */
    private lateinit var binding: AchDepositBinding

    /**
     * Holds the typed amount and its limits. The limits are set again from each content state in
     * showContent.
     */
    private val keyboardNumericViewModel by viewModels<KeyboardNumericViewModel>()

    private val keyboardNumericStateObserver = Observer<AmountState> {
        handleKeyboardState(it)
    }

    /**
     * Sends each keypad action to the keypad view model. The resulting state comes back through
     * keyboardNumericStateObserver.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            keyboardNumericViewModel.addAmount(value)
        }

        override fun onBackspace() {
            keyboardNumericViewModel.removeAmount()
        }

        // Returning true marks the long press as handled, so one long press clears the whole
        // amount.
        override fun onBackspaceLongPress(): Boolean {
            keyboardNumericViewModel.clearAmount()
            return true
        }

        // The typed separator is ignored. The keypad view model adds the decimal point itself,
        // using the precision it got at initialization.
        override fun onDecimalEntered(value: String) {
            keyboardNumericViewModel.applyPrecision()
        }
    }

    private val onConfirmListener = View.OnClickListener {
        handleConfirmClick(it)
    }

    private val onBankClickListener = View.OnClickListener {
        handleBankClick(it)
    }

    private val onVerifyIdListener = View.OnClickListener {
        handleVerifyIdClick(it)
    }

    /**
     * Only a successful link does anything here: it reloads the deposit model so the new bank
     * account shows up. Errors and failures use the interface's default handling.
     */
    private val onPlaidFragmentListener = object : PlaidLinkFragment.PlaidListener {
        override fun onError() {
            super.onError()
        }

        override fun onSuccess(paymentMethod: PaymentMethod) {
            viewModel.fetchAchDepositModel()
        }

        override fun onFailed() {
            super.onFailed()
        }
    }

    private fun handleConfirmClick(view: View) {
        viewModel.cancelConfirmAction()
    }

    private fun handleVerifyIdClick(view: View) {
        viewModel.dismissEvent()
    }

    /**
     * Handles one-shot events from the view model. Each branch either sets up the keypad, shows an
     * error or navigates.
     */
    private fun renderEvent(event: AchDepositEvent) {
        Timber.e("[app] achDeposit renderEvent:$event")
        when (event) {
            is AchDepositEventInitCurrency -> {
                // Gives the keypad the currency's number of decimals, its code and a starting
                // amount, so input is limited to that precision.
                keyboardNumericViewModel.initialize(
                    event.currency.decimals,
                    event.currency.code,
                    event.amount,
                )
            }

            is ErrorMessageEvent -> {
                // The label is made visible here no matter what the last content state said. The
                // next showContent sets its visibility again from showAchDepositError.
                binding.tvErrorLabel.text = event.message
                binding.tvErrorLabel.visibility = View.VISIBLE
            }

            is ShowAchDepositOverview -> {
                navigationController.onAchOverview(event.payload)
            }

            is AchDepositEventShowSelectAchBank -> {
                navigationController
                    .onAchMethodsList(AchDepositListPayload(event.currencyCode))
            }

            is AchDepositDone -> {
                popBackStack()
            }

            is ShowTierVerificationEvent -> {
                // onBack opens the tier (verification level) screen.
                navigationController.onBack()
            }

            // A singleton event, so it is matched by equality and not by type. It opens the Plaid
            // link flow with this fragment's listener.
            AchDepositStart.INSTANCE -> {
                plaidNavigationController.onPlaidAccountLinked(onPlaidFragmentListener)
            }
        }
    }

    /**
     * Other refresh events on the shared stream are ignored. Only a bank accounts refresh reloads
     * the deposit model.
     */
    private fun renderRefreshEvent(event: RefreshEvent) {
        if (event is RefreshCommonEventRefreshAchBankAccounts) {
            viewModel.refreshDepositModel()
        }
    }

    private fun setupRefresh() {
        binding.lKeyboardNumeric.setListener(keyboardListener)
        binding.bConfirm.setOnClickListener(onConfirmListener)
        binding.lTierLevelOneVerify.tvTierVerifyId.setOnClickListener(onVerifyIdListener)

        // These are fixed literal labels, not string resources, so they do not change with the
        // device language.
        binding.bConfirm.contentDescription = "confirm_button"
        binding.tvErrorLabel.contentDescription = "error_message_label"
        binding.tvCurrency.contentDescription = "withdraw_fiat_label"
        binding.tvAmount.contentDescription = "amount_label"
        binding.lBank.root.contentDescription = "bank_account_button"
        binding.lBank.tvInstitution.contentDescription = "bank_name_value_label"
        binding.lBank.tvMaskAccountNumber.contentDescription = "bank_account_number_value_label"
        binding.lBank.ivLogo.contentDescription = "bank_icon_image"
        binding.lBank.tvAccountType.contentDescription = "bank_type_value_label"
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.ach_deposit_title))
        setToolbarTitleDescription(getString(R.string.ach_deposit_title))
        setNavigationDescription("back_button")
        setToolbarStyle(requireContext())
        setNavigationAction {
            popBackStack()
        }
    }

    /**
     * The view model gets the new amount before the text is drawn. The amount view then shows the
     * keypad's formatted string, colored by its colorize result.
     */
    private fun handleKeyboardState(amount: AmountState) {
        viewModel.onKeyboardStateChanged(amount)

        binding.tvAmount.text = amount.amount
        AmountTextFormatter.colorize(requireContext(), binding.tvAmount, amount.amountColorizeResult)
    }

    private fun handleBankClick(view: View) {
        viewModel.onViewDetails()
    }

    override fun onRefresh() {
        viewModel.refreshDepositModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the payload key is missing, the view model is never initialized from arguments.
        arguments?.let {
            if (it.containsKey(ACH_DEPOSIT_PAYLOAD)) {
                // The payload is read as Parcelable or Serializable, depending on which one its type implements
                val payload: AchDepositPayload = when {
                    // Parcelable is checked first, so a payload type that implements both
                    // interfaces is always read as Parcelable. From API 33 the typed getter is
                    // used and the deprecated one is kept for older releases. A null value makes
                    // the cast throw.
                    AchDepositPayload::class.isSubclassOf(Parcelable::class) -> {
                        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable(ACH_DEPOSIT_PAYLOAD, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable(ACH_DEPOSIT_PAYLOAD)
                        }
                        parcelable as AchDepositPayload
                    }

                    AchDepositPayload::class.isSubclassOf(Serializable::class) -> {
                        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable(ACH_DEPOSIT_PAYLOAD, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getSerializable(ACH_DEPOSIT_PAYLOAD)
                        }
                        serializable as AchDepositPayload
                    }

                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                viewModel.initialize(payload)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the screen into the container of the base toolbar layout and attaches it there.
        // The base root is returned, so the fragment's view is the base layout with this content
        // inside.
        binding = AchDepositBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onStart() {
        super.onStart()
        // Sets a delayed background lock while the screen is started. onStop clears it again, so
        // the two calls always come in pairs.
        getPinUnlockManager().setDelayLockInBackground(true)
    }

    override fun onStop() {
        super.onStop()
        getPinUnlockManager().setDelayLockInBackground(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRefresh()

        // Each state emission builds a new AchDepositLceObserver, which renders that state at once
        // in its init block.
        viewModel.state.observeChanges(viewLifecycleOwner) {
            AchDepositLceObserver(it)
        }

        viewModel.event.observeChanges(viewLifecycleOwner) {
            renderEvent(it)
        }

        // Uses viewLifecycleOwner, so the observer is removed when the view is destroyed and is
        // added again on the next onViewCreated without piling up.
        keyboardNumericViewModel.getState().observe(viewLifecycleOwner, keyboardNumericStateObserver)

        refreshCommonViewModel.eventStream.observeChanges(viewLifecycleOwner) {
            renderRefreshEvent(it)
        }
    }

    /**
     * Once the pin lock screen is passed, the load is retried.
     */
    override fun onLocked() {
        viewModel.retryLoad()
    }

    /**
     * Sends an LceState to the matching show methods of LceRenderer. Only loading and content
     * change the UI: loading drives the refresh indicator, while empty and error are only logged.
     */
    inner class AchDepositLceObserver(lce: LceState<AchDepositState>) :
        LceRenderer<AchDepositState>() {

        init {
            render(lce)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] achDeposit onEmpty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] achDeposit onError:$error")
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] achDeposit onLoading:$loading")

            setRefreshing(loading)
        }

        /**
         * Every content state rebinds all bank and button fields and resets the bank click
         * listener. It also pushes the current min and max deposit amounts into the keypad view
         * model, so limits follow the latest data.
         */
        override fun showContent(data: AchDepositState) {
            Timber.e("[app] achDeposit onContent:$data")

            binding.tvCurrency.text = data.currencyCode.toUpperEnglish()
            binding.tvErrorLabel.text = data.achDepositError
            binding.bConfirm.text = data.actionButtonText
            binding.bConfirm.isEnabled = data.actionButtonEnabled
            binding.lBank.root.setOnClickListener(onBankClickListener)
            binding.lBank.tvAccountType.text = data.bankName
            binding.lBank.tvInstitution.text = data.bankInstitution
            binding.lBank.tvMaskAccountNumber.text = data.bankMaskNumber

            ViewVisibility.setVisible(binding.tvErrorLabel, data.showAchDepositError)
            ViewVisibility.setInvisible(binding.lBank.root, data.hasAchDepositMethod)

            // When there is no logo URL, the image view keeps whatever it showed before.
            data.bankLogoUrl?.let {
                ImageLoader.loadImage(it, binding.lBank.ivLogo)
            }
            keyboardNumericViewModel.setMaxAmount(data.maxDepositAmount)
            keyboardNumericViewModel.setMinAmount(data.minDepositAmount)

            binding.lTierLevelOneVerify.tvTierLevelOneInfo.text = data.tierLevelOneWarningText

            ViewVisibility.setVisible(binding.lTierLevelOneVerify.root, data.showTierLevelOneWarning)
        }
    }

    companion object {

        private const val ACH_DEPOSIT_PAYLOAD = "ach_deposit_payload"

        /**
         * Stores the payload under the same key that onCreate reads, so the payload survives the
         * fragment being recreated.
         */
        fun newInstance(payload: AchDepositPayload) = AchDepositFragment().apply {
            putArgument(ACH_DEPOSIT_PAYLOAD, payload)
        }
    }
}
