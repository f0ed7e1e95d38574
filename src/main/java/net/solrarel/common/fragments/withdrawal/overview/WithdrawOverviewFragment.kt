/*
 * Shows a withdrawal summary screen driven by WithdrawOverviewViewModel. onCreate reads the
 * payload that newInstance stored in the arguments and passes it to the view model. onViewCreated
 * then subscribes to two view-model streams tied to the view lifecycle: LCE states, each rendered
 * by a fresh WithdrawOverviewLceSubscriber, and one-off events that open detail, 2FA and SCA
 * screens, snackbars or result dialogs. The confirm button and refresh call into the view model,
 * and the 2FA and SCA listeners send authorization requests back to it.
 */
package net.solrarel.common.fragments.withdrawal.overview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import java.io.Serializable
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf
import kotlinx.android.synthetic.main.fragment_withdraw_overview.*
import net.solrarel.app.R
import net.solrarel.common.extensions.navigateBack
import net.solrarel.common.extensions.observeNotNull
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.fragments.withdrawal.confirmsca.WithdrawalConfirmScaListener
import net.solrarel.common.fragments.withdrawal.withdrawal2fa.Withdrawal2FaListener
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.navigation.NavigationController3
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.CommonDialog
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest

class WithdrawOverviewFragment : BaseFragment2() {

    /**
     * Must be assigned before the first navigation event is delivered, because reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var navigationController: NavigationController3

    /**
     * Held as a property and observed only from onViewCreated, so viewModel, assigned in onCreate,
     * is always initialised when it runs. Each event type maps to exactly one UI action.
     */
    private val eventObserver: (event: WithdrawOverviewEvent) -> Unit = { event ->
        when (event) {
            is NavigateToDetailsEvent -> navigationController.navigateToWithdrawDetails(event.bankInfoPayload)
            is Show2FaEvent -> navigationController.showWithdrawal2Fa(event.actionRequest,
                object : Withdrawal2FaListener {
                    // Hands the authorization result from the 2FA screen back to the view model;
                    // the SCA listener below does the same, so both flows continue through one
                    // view-model entry point.
                    override fun onAuthorizationRequest(authorizationRequest: AuthorizationRequest) {
                        viewModel.onAuthorizationRequest(authorizationRequest)
                    }
                })
            is ShowSnackbarEvent -> {
                // Nothing is shown if the fragment has no view or the event carries no message.
                this.view?.let {
                    event.message?.let { msg -> Snackbar.make(it, msg, Snackbar.LENGTH_LONG).show() }
                }
            }
            is ConfirmScaEvent -> navigationController.showWithdrawalConfirmSca(
                event.actionRequest,
                object : WithdrawalConfirmScaListener {
                    override fun onAuthorizationRequest(authorizationRequest: AuthorizationRequest) {
                        viewModel.onAuthorizationRequest(authorizationRequest)
                    }
                })
            // Matched by equality rather than `is`, because DeclinedEvent is used as a single
            // value.
            DeclinedEvent -> {
                val dialog = CommonDialog.newInstance(
                    requireContext(),
                    getString(R.string.withdraw_transfer_confirm_declined_title),
                    getString(R.string.withdraw_transfer_confirm_declined_msg),
                    getString(R.string.withdraw_transfer_confirm_declined_info),
                    R.drawable.ic_error,
                    buttonText = getString(R.string.withdraw_result_ok_button))

                dialog.setListener(object : CommonDialog.CommonDialogListener {
                    override fun onPrimaryClick() {
                        dialog.dismiss()
                        // The dialog is dismissed first, then I0 is called on the parent manager
                        // with the "wallet_screen" name and the inclusive flag.
                        parentFragmentManager.I0("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }

                    override fun onSecondaryClick() {}
                })
                // Shown through childFragmentManager, so the dialog is owned by this fragment.
                dialog.show(childFragmentManager)
            }
            is WithdrawSuccessEvent -> {
                // The withdrawn amount from the event is passed in the third position, ahead of
                // the generic success message.
                val dialog = CommonDialog.newInstance(requireContext(),
                    getString(R.string.withdraw_result_success_title),
                    event.amount,
                    getString(R.string.withdraw_result_success_message),
                    R.drawable.ic_withdrawal_success,
                    buttonText = getString(R.string.withdraw_result_ok_button))

                dialog.setListener(object : CommonDialog.CommonDialogListener {
                    override fun onPrimaryClick() {
                        dialog.dismiss()
                        parentFragmentManager.I0("wallet_screen", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }

                    override fun onSecondaryClick() {}
                })
                dialog.show(childFragmentManager)
            }
        }
    }

    private lateinit var viewModel: WithdrawOverviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through the base class factory, so the same instance is returned
        // across configuration changes.
        viewModel = ViewModelProvider(this, getViewModelFactory()).get(WithdrawOverviewViewModel::class.java)

        // Reads the payload argument with the getter matching its type
        val withdrawRequest: WithdrawOverviewPayload? = arguments?.let { args ->
            val payloadClass: KClass<*> = WithdrawOverviewPayload::class
            // Picks a Bundle getter from the declared class WithdrawOverviewPayload, not from the
            // stored value. Parcelable is tested before Serializable, so a type that implements
            // both is read with getParcelable. Any unlisted type throws. On the Parcelable and
            // Serializable paths, the non-null cast throws if no entry is stored under PAYLOAD.
            when {
                payloadClass.isSubclassOf(Parcelable::class) ->
                    args.getParcelable<Parcelable>(PAYLOAD) as WithdrawOverviewPayload
                payloadClass.isSubclassOf(Serializable::class) ->
                    args.getSerializable(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == String::class ->
                    args.getString(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == CharSequence::class ->
                    args.getCharSequence(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == Int::class ->
                    args.getInt(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == Boolean::class ->
                    args.getBoolean(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == Float::class ->
                    args.getFloat(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == Long::class ->
                    args.getLong(PAYLOAD) as WithdrawOverviewPayload
                payloadClass == Double::class ->
                    args.getDouble(PAYLOAD) as WithdrawOverviewPayload
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
        // With null arguments, withdrawRequest is null and the view model gets no payload.
        // Otherwise setPayload runs on every onCreate, including re-creation.
        withdrawRequest?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, R.layout.fragment_withdraw_overview)
        // The base class inflates the layout, and this method returns the root of its content
        // view.
        return getContentView().rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each non-null state builds a new subscriber, whose init block dispatches the state at
        // once; the instance is then discarded.
        viewModel.lceState().observeNotNull(viewLifecycleOwner) {
            WithdrawOverviewLceSubscriber(
                it
            )
        }
        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // a re-created view does not get duplicate callbacks.
        viewModel.events().observeNotNull(viewLifecycleOwner, eventObserver)

        setupToolbar()
        // bConfirm is a synthetic view reference and is valid only once the view exists, which is
        // why listeners are attached here.
        bConfirm.setOnClickListener {
            viewModel.confirmWithdrawal()
        }
        // Called after the observers and the click listener are in place.
        onViewsInitialized()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A no-op, since all view setup happens in onViewCreated.
     */
    override fun setupViews() = Unit

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.withdraw_overview_title))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener { navigateBack(this) }
        showToolbar()
        showBackButton()
    }

    /**
     * Delegates to the view model; new results arrive through the LCE observer.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    /**
     * Declared inner so it can reach the fragment's views, getString and showLoading.
     */
    inner class WithdrawOverviewLceSubscriber(lce: LceState<WithdrawOverviewData>) :
        LceSubscriber<WithdrawOverviewData>() {

        init {
            // Runs in init, so creating the subscriber is enough to render the state.
            process(lce)
        }

        override fun onEmpty(z: Boolean) {
            timber.log.Timber.d("[app] withdrawalOverview onEmpty:$z")
        }

        /**
         * Only logs and shows a short snackbar; content already on screen is left unchanged.
         */
        override fun onError(error: LceError) {
            timber.log.Timber.d("[app] withdrawalOverview onError:$error")
            this@WithdrawOverviewFragment.view?.let {
                Snackbar.make(
                    it,
                    getString(R.string.oops_something_went_wrong),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        override fun onLoading(z: Boolean) {
            timber.log.Timber.d("[app] withdrawalOverview onLoading:$z")
            // The loading flag goes straight to the base class loading indicator.
            showLoading(z)
        }

        /**
         * Three sections are each shown or hidden by their own flag: bank, bank account and
         * personal. The personal section has no divider. Texts are set even when their section is
         * hidden.
         */
        override fun onContent(data: WithdrawOverviewData) {
            timber.log.Timber.d("[app] withdrawalOverview onContent:$data")

            ViewHelpers.setVisible(
                tvBankInformationLabel,
                data.hasBankInformation
            )
            ViewHelpers.setVisible(
                tvBankInformation,
                data.hasBankInformation
            )
            ViewHelpers.setVisible(
                bankInformationDivider,
                data.hasBankInformation
            )

            ViewHelpers.setVisible(
                tvBankAccountInformationLabel,
                data.hasBankAccountInformation
            )
            ViewHelpers.setVisible(
                tvBankAccountInformation,
                data.hasBankAccountInformation
            )
            ViewHelpers.setVisible(
                bankAccountInformationDivider,
                data.hasBankAccountInformation
            )

            ViewHelpers.setVisible(
                tvPersonalInformationLabel,
                data.hasPersonalInformation
            )
            ViewHelpers.setVisible(
                tvPersonalInformation,
                data.hasPersonalInformation
            )

            // Shows the conversion text when present and hides the label otherwise.
            ViewHelpers.setTextOrHide(
                tvConversionLabel,
                data.conversionInfo
            )

            tvTotal.setText(data.total)
            tvFee.setText(data.fee)
            tvReceive.setText(data.receiveAmount)

            tvBankInformation.setText(data.bankInformation)
            tvBankAccountInformation.setText(data.bankAccountInformation)
            tvPersonalInformation.setText(data.personalInformation)
        }
    }

    companion object {
        /**
         * The same key is used by newInstance to write the payload and by onCreate to read it.
         */
        const val PAYLOAD = "withdraw_overview_payload"

        /**
         * Creating the fragment this way ensures the payload is stored under PAYLOAD, where
         * onCreate expects it.
         */
        fun newInstance(payload: WithdrawOverviewPayload) =
            WithdrawOverviewFragment().apply {
                putArgument(this, PAYLOAD, payload)
            }
    }
}
