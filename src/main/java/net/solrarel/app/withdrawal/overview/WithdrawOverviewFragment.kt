/*
 * Shows the summary of a pending withdrawal and takes it through the authorization steps. onCreate
 * reads a WithdrawOverviewPayload from the arguments and hands it to the view model. The view then
 * observes two streams from that view model: state, drawn into the binding by
 * WithdrawOverviewSubscriber, and one-off events, handled by eventObserver. eventObserver passes
 * navigation and authorization steps to navigationController and sends authorization results back
 * to the view model. The confirm button starts the authorization request, and both the success and
 * the decline dialogs pop the back stack up to and including the "withdraw_deposit_screen" entry.
 */
package net.solrarel.app.withdrawal.overview

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawOverviewBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.callbacks.WithdrawalCallbacks
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.withdrawal.confirmsca.AuthorizationRequestCallback
import net.solrarel.app.withdrawal.fiattwofa.FiatTwoFaListener
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.popBackStack as navigateBack
import net.solrarel.common.extensions.observeData
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import timber.log.Timber
import app.util.ViewVisibility

@AndroidEntryPoint
class WithdrawOverviewFragment : Hilt_WithdrawOverviewFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it and its state outlive view
     * recreation while the binding does not.
     */
    private val viewModel: WithdrawOverviewViewModel by viewModels()

    /**
     * Set in onCreateView; every later use, in onViewCreated and in the renderer, depends on that
     * having run first.
     */
    private lateinit var binding: WithdrawOverviewBinding

    /**
     * Never assigned in this class; it must be set before any event reaches eventObserver, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: WithdrawalCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var payload: WithdrawOverviewPayload? = null
        // Without the key, payload stays null and no withdrawal is started. Arguments survive
        // recreation, so when the key is present this runs in every onCreate, including after a
        // configuration change.
        if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { args ->
                // Typed lookup of the payload argument
                payload = when {
                    // The branch is chosen by checking the payload type itself, not the stored
                    // value; if the type were both Parcelable and Serializable, the Parcelable
                    // path would be taken.
                    WithdrawOverviewPayload::class.isSubclassOf(Parcelable::class) -> {
                        // API 33 added class-checked getters and deprecated the untyped ones, so
                        // each branch picks its getter by SDK level; both getters read the same
                        // key.
                        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                            args.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getParcelable<Parcelable>(PAYLOAD)
                        }
                        // The lookup asks only for a Parcelable, so this cast is where a stored
                        // value of another Parcelable type would fail with ClassCastException.
                        parcelable as WithdrawOverviewPayload
                    }

                    WithdrawOverviewPayload::class.isSubclassOf(Serializable::class) -> {
                        val serializable = if (Build.VERSION.SDK_INT >= 33) {
                            args.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            args.getSerializable(PAYLOAD)
                        }
                        serializable as WithdrawOverviewPayload
                    }

                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        }
        payload?.let {
            viewModel.startWithdrawal(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base layout's container with attachToRoot true, so the overview sits
        // inside the base screen and the base root, not binding.root, is returned.
        binding = WithdrawOverviewBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true
        )
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new subscriber is built for every emitted state and its init block renders at once, so
        // no subscriber instance is kept afterwards.
        viewModel.state.observeData(viewLifecycleOwner) { WithdrawOverviewSubscriber(it) }
        viewModel.event.observeData(viewLifecycleOwner, eventObserver)
        setupToolbar()
        binding.bConfirm.setOnClickListener(::onConfirmClick)
        // Pull-to-refresh is switched off, matching the empty onRefresh, while setRefreshing is
        // still used to show loading.
        disableRefresh()

        // Fixed identifier strings, not translated text, are set as content descriptions on the
        // value views and the button.
        binding.tvTotal.contentDescription = "total_value_label"
        binding.tvFee.contentDescription = "fee_value_label"
        binding.tvReceive.contentDescription = "receive_value_label"
        binding.tvBankInformation.contentDescription = "bank_info_value_label"
        binding.tvBankAccountInformation.contentDescription = "bank_account_value_label"
        binding.tvPersonalInformation.contentDescription = "full_personal_info_value_label"
        binding.bConfirm.contentDescription = "auth_and_withdraw_button"
        binding.tvConversionLabel.contentDescription = "conversion_est_label"
    }

    /**
     * This is the only call to fetchWithdrawOverview in this class, so the overview data is
     * requested only when the base calls onLocked.
     */
    override fun onLocked() {
        viewModel.fetchWithdrawOverview()
    }

    override fun onRefresh() {
    }

    /**
     * Nothing is read back here; any response has to reach the screen through the state or event
     * observers.
     */
    private fun onConfirmClick(view: View) {
        viewModel.createAuthorizationRequest()
    }

    private fun setupToolbar() {
        val title = getString(R.string.withdraw_overview_title)
        setToolbarTitle(title)
        setToolbarTitleDescription(getString(R.string.withdraw_overview_title))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        // The back arrow goes to the view model rather than popping the fragment directly.
        setNavigationAction { viewModel.onClose() }
        hideFirstAndSecondItems()
    }

    inner class WithdrawOverviewSubscriber(lce: LceState<WithdrawOverviewState>) :
        LceRenderer<WithdrawOverviewState>() {

        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] withdrawalOverview onLoading:$loading")
            setRefreshing(loading)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] withdrawalOverview onEmpty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] withdrawalOverview onError:$error")
            // The error detail goes only to the log; the user sees a generic message.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), -1)
        }

        override fun showContent(data: WithdrawOverviewState) {
            Timber.e("[app] withdrawalOverview onContent:$data")
            // Each flag shows or hides a label and its value together, and for the two bank
            // sections also the divider; the personal information rows have no divider here.
            ViewVisibility.isVisible(binding.tvBankInformationLabel, data.isShowBankInformation)
            ViewVisibility.isVisible(binding.tvBankInformation, data.isShowBankInformation)
            ViewVisibility.isVisible(binding.bankInformationDivider, data.isShowBankInformation)
            ViewVisibility.isVisible(binding.tvBankAccountInformationLabel, data.isShowBankAccountInformation)
            ViewVisibility.isVisible(binding.tvBankAccountInformation, data.isShowBankAccountInformation)
            ViewVisibility.isVisible(binding.bankAccountInformationDivider, data.isShowBankAccountInformation)
            ViewVisibility.isVisible(binding.tvPersonalInformationLabel, data.isShowPersonalInformation)
            ViewVisibility.isVisible(binding.tvPersonalInformation, data.isShowPersonalInformation)
            ViewVisibility.isInvisible(binding.tvConversionLabel, data.isShowConversionRateLabel)
            // Amounts and details arrive as ready strings; the fragment does no formatting.
            binding.tvTotal.text = data.withdrawalAmount
            binding.tvFee.text = data.feeAmount
            binding.tvReceive.text = data.receiveAmount
            binding.tvBankInformation.text = data.bankInformation
            binding.tvBankAccountInformation.text = data.bankAccountInformation
            binding.tvPersonalInformation.text = data.personalInformation
        }
    }

    /**
     * The handler is a property, so the same instance is passed to observeData each time a view is
     * created; the INSTANCE branches match by equality, the others by type.
     */
    @SuppressLint("WrongConstant")
    private val eventObserver: (WithdrawOverviewEvent) -> Unit = { event ->
        when (event) {
            is NavigateEvent -> {
                navigationController.navigateTo(event.destination)
            }

            is PriceAlertItem -> {
                // The anonymous listener routes the result of the two-factor step back to the view
                // model: an AuthorizationRequest goes to handleAuthorizationOutcome, and a cancel
                // goes to resetAuthState.
                navigationController.onTwoFaConfirmed(
                    event.item,
                    object : FiatTwoFaListener {
                        override fun onAuthorizationRequest(
                            authorizationRequest: AuthorizationRequest
                        ) {
                            viewModel.handleAuthorizationOutcome(authorizationRequest)
                        }

                        override fun onCancel() {
                            viewModel.resetAuthState()
                        }
                    }
                )
            }

            is DialogType -> {
                // The SCA step uses the same routing but has no cancel callback, so nothing in
                // this branch resets the auth state.
                navigationController.onScaConfirmed(
                    event.dialog,
                    object : AuthorizationRequestCallback {
                        override fun handleAuthorizationRequest(
                            authorizationRequest: AuthorizationRequest
                        ) {
                            viewModel.handleAuthorizationOutcome(authorizationRequest)
                        }
                    }
                )
            }

            is ShowError -> {
                // A ShowError without text shows nothing.
                event.error?.let {
                    requireView().makeSnackbar(it, 0)
                }
            }

            OverviewInitialState.INSTANCE -> {
                navigateBack()
            }

            OverviewRetryState.INSTANCE -> {
                val dialog = PayloadBottomSheetDialog.newInstance(
                    BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.withdraw_transfer_confirm_declined_title),
                        subtitle = getString(R.string.withdraw_transfer_confirm_declined_msg),
                        icon = R.drawable.ic_error,
                        actionButtonText = getString(R.string.dialog_done_action),
                        isCancelable = true
                    )
                )
                dialog.setOnActionListener {
                    dialog.dismiss()
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the
                    // "withdraw_deposit_screen" entry itself is removed along with everything
                    // above it; the dialog is dismissed before its host is popped.
                    parentFragmentManager.popBackStack("withdraw_deposit_screen", 1)
                }
                // The bottom sheet is shown on parentFragmentManager, while the success dialog
                // below uses childFragmentManager.
                dialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is SelectTradingPairEvent -> {
                val dialog = FullScreenDialogFragment.create(
                    context = requireContext(),
                    title = getString(R.string.withdraw_result_success_title),
                    titleDescription = "withdrawal_success_title_label",
                    message = event.subtitle,
                    messageDescription = "withdrawal_message_label",
                    description = getString(R.string.withdraw_result_success_message),
                    descriptionDescription = "withdrawal_description_label",
                    icon = R.drawable.ic_withdrawal_success,
                    negativeButtonText = getString(R.string.withdraw_result_ok_button),
                    negativeButtonDescription = "withdrawal_ok_button"
                )
                dialog.setListener(object : FullScreenDialogFragment.ActionListener {
                    override fun onConfirm() {
                        dialog.dismiss()
                        parentFragmentManager.popBackStack("withdraw_deposit_screen", 1)
                    }

                    // Only onConfirm leaves the screen; cancelling the success dialog changes
                    // nothing here.
                    override fun onCancel() = Unit
                })
                dialog.showDialog(childFragmentManager)
            }
        }
    }

    companion object {
        /**
         * The key is shared by newInstance and onCreate; if only one side changes, onCreate finds
         * no payload and startWithdrawal is never called.
         */
        private const val PAYLOAD = "withdraw_overview_payload"

        /**
         * The argument stored here is what onCreate reads back under PAYLOAD, so creating the
         * fragment without this method starts no withdrawal.
         */
        fun newInstance(payload: WithdrawOverviewPayload): WithdrawOverviewFragment {
            val fragment = WithdrawOverviewFragment()
            fragment.putArgument(PAYLOAD, payload)
            return fragment
        }
    }
}
