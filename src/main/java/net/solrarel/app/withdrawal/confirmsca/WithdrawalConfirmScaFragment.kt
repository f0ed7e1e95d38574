/*
 * Shows a bank-withdrawal confirmation screen that counts down until an authorization challenge
 * expires. onCreate reads the payload from the arguments and passes it to the view model. State
 * emissions fill in the bank details and the amount, while events start the countdown, ask for a
 * PIN, show errors or deliver the result. The absolute expiry time is kept so that the timer can
 * be cancelled in onStop and rebuilt in onStart with the time left. The result goes to the
 * listener given to newInstance or, when there is none, to a bottom sheet dialog.
 */
package net.solrarel.app.withdrawal.confirmsca

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.OnboardingCallbacks
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawalConfirmScaBinding
import app.error.UseCaseError
import javax.inject.Inject
import kotlin.math.abs
import app.common.lce.LceRenderer
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.app.pin.pinauthorize.PinAuthorizeListener
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.LabelValueView
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.data.extensions.formatMillis

@AndroidEntryPoint
class WithdrawalConfirmScaFragment : HiltConfirmScaFragment() {

    private lateinit var binding: WithdrawalConfirmScaBinding
    private val viewModel: WithdrawalConfirmScaViewModel by viewModels()
    /**
     * Set only by newInstance and never put in the arguments, so a fragment recreated by the
     * framework has a null listener and falls back to the result dialog; cleared in onDestroy.
     */
    private var listener: AuthorizationRequestCallback? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Expiry as epoch milliseconds, set by InitCountdownEvent; onStart rebuilds the timer from it
     * after a stop.
     */
    private var countdownExpiresAtMillis: Long? = null

    @Inject
    lateinit var commonNavigationController: OnboardingCallbacks

    /**
     * The millis argument is the time left and ticks come every 1000 ms; each tick feeds the
     * remaining millis to cvProgress, whose maxValue is the full challenge window, so the ring
     * shrinks toward 0.
     */
    private inner class Countdown(millis: Long) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Timber2.e("[app] withdrawalConfirmSca onTick:$millisUntilFinished")

            binding.cvProgress.setValueAnimated(millisUntilFinished.toFloat())
            binding.tvProgressTime.text = formatMillis(millisUntilFinished, "m:ss")
        }

        /**
         * When the challenge runs out, the screen closes itself.
         */
        override fun onFinish() {
            popBackStack()
        }
    }

    /**
     * A new renderer is built for each state emission, and init renders at once, so constructing
     * it is the render step.
     */
    private inner class ConfirmScaLceObserver(lce: LceState<WithdrawalConfirmScaState>) :
        LceRenderer<WithdrawalConfirmScaState>() {

        init {
            render(lce)
        }

        override fun showEmpty(isEmpty: Boolean) {
            Timber2.e("[app] withdrawalConfirmSca confirm onEmpty $isEmpty")
        }

        override fun showLoading(isLoading: Boolean) {
            Timber2.e("[app] withdrawalConfirmSca onLoading $isLoading")

            setRefreshing(isLoading)
        }

        override fun showContent(data: WithdrawalConfirmScaState) {
            Timber2.e("[app] withdrawalConfirmSca onContent $data")

            // Old rows are removed first so that a repeated content state does not stack duplicate
            // rows.
            binding.lInfoContainer.removeAllViews()

            for (info in data.bankInfo) {
                LabelValueView(requireContext()).run {
                    setValueAccessId(info.accessId)
                    this@WithdrawalConfirmScaFragment.binding.lInfoContainer.addView(this)

                    setLabel(info.label)
                    setValue(info.value)
                }
            }

            binding.tvBankWithdrawalAmount.text = data.amountFormatted
        }

        override fun showError(error: UseCaseError) {
            Timber2.e("[app] withdrawalConfirmSca onError $error")

            requireView().makeSnackbar(
                getString(R.string.oops_something_went_wrong),
                Snackbar.LENGTH_SHORT
            )
        }
    }

    /**
     * Left empty because setupRefresh disables pull-to-refresh.
     */
    override fun onRefresh() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The payload is read only when the key exists; a present key with a null value throws
        // NullPointerException, and a Parcelable of another type fails the cast with
        // ClassCastException.
        arguments?.let {
            if (it.containsKey(PAYLOAD)) {
                arguments?.let {
                    val parcelable: Parcelable? =
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable<Parcelable>(PAYLOAD)
                        }
                    val payload =
                        (parcelable ?: throw NullPointerException("null cannot be cast to non-null type net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaPayload"))
                                as WithdrawalConfirmScaPayload

                    viewModel.initialize(payload)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflates into the base layout's container with attachToRoot true and returns the base
        // root, so this layout sits inside the shared toolbar frame.
        binding = WithdrawalConfirmScaBinding
            .inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)

        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber2.e("[app] withdrawConfirmSca onDestroy")

        listener = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStop() {
        super.onStop()
        // The timer is stopped while the fragment is not visible so that ticks do not touch the
        // views; onStart recreates it from countdownExpiresAtMillis.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStart() {
        super.onStart()
        countdownExpiresAtMillis?.let {
            if (countDownTimer == null) {
                // Time left is expiry minus now; if the expiry passed while stopped, the duration
                // is zero or negative and CountDownTimer calls onFinish straight away, closing the
                // screen.
                countDownTimer = Countdown(it - System.currentTimeMillis()).start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRefresh()

        // Both streams are tied to the view lifecycle, so nothing renders after the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) { ConfirmScaLceObserver(it) }

        viewModel.event.observe(viewLifecycleOwner) { onRenderEvent(it) }
    }

    private fun setupToolbar() {
        initToolbar(requireContext())

        setNavigationAction { popBackStack() }
    }

    /**
     * Withdrawal info is fetched from this base-class hook rather than from onViewCreated.
     */
    override fun onLocked() {
        viewModel.fetchWithdrawalInfo()
    }

    private fun setupRefresh() {
        binding.apply {
            tvHeader.contentDescription = "Confirm bank transfer"
            cvProgress.contentDescription = "countdown_timer_image"
            tvProgressTime.contentDescription = "countdown_timer_label"
            tvBankWithdrawalAmount.contentDescription = "amount_value_label"
            bConfirm.contentDescription = "confirm_button"
            bDecline.contentDescription = "decline_button"
        }

        disableRefresh()

        // Confirm calls the view model's dismiss and decline calls its cancel.
        binding.bConfirm.setOnClickListener { viewModel.dismiss() }
        binding.bDecline.setOnClickListener { viewModel.cancel() }
    }

    private fun onRenderEvent(event: WithdrawalConfirmScaEvent) {
        Timber2.e("[app] withdrawalConfirmSca renderEvent $event")

        when (event) {
            is InitCountdownEvent -> {
                // Challenge times come in seconds and are scaled to milliseconds. For example,
                // challengeAt 1000 and challengeExpiresAt 1120 give a window of 120000 ms. At a
                // device time of 1030000 ms, 90000 ms remain and the distance from challengeAt is
                // 30000 ms.
                val countdownTime =
                    ((event.authorizationRequest.challengeExpiresAt ?: 0L) * 1000) -
                            (event.authorizationRequest.challengeAt * 1000)

                val expiryCurrentTime =
                    ((event.authorizationRequest.challengeExpiresAt ?: 0L) * 1000) - System.currentTimeMillis()
                // The absolute value means a device clock that differs from challengeAt by more
                // than the window, ahead or behind, takes the error branch. A missing expiry makes
                // the window negative, so the error branch is always taken when challengeAt is
                // positive.
                val currentTime =
                    abs(((event.authorizationRequest.challengeAt * 1000) - System.currentTimeMillis()))
                // The error dialog cannot be cancelled, so its action is the only way out, and
                // that action closes the screen.
                if (currentTime > countdownTime) {
                    binding.cvProgress.maxValue = 1f
                    binding.cvProgress.minValueAllowed = 0f
                    binding.cvProgress.value = 1f
                    PayloadBottomSheetDialog.newInstance(
                        BottomSheetDialogPayload(
                            MessageType.GENERIC,
                            title = getString(R.string.dialog_error_title),
                            subtitle = getString(R.string.withdraw_fiat_sca_time_diff_error),
                            icon = R.drawable.ic_error,
                            actionButtonText = getString(R.string.dialog_done_action),
                            isCancelable = false
                        )
                    ).apply {
                        setOnActionListener {
                            popBackStack()
                        }
                    }.show(parentFragmentManager, "bottom_sheet_dialog")
                } else {
                    Timber2.e("[app] withdrawalConfirmSca countdown countdownTime:$countdownTime currentTime:$expiryCurrentTime")
                    binding.cvProgress.maxValue = countdownTime.toFloat()
                    binding.cvProgress.minValueAllowed = 0f
                    binding.cvProgress.value = expiryCurrentTime.toFloat()
                    countdownExpiresAtMillis = (event.authorizationRequest.challengeExpiresAt ?: 0L) * 1000
                    // Any earlier timer is cancelled before it is replaced, so two countdowns
                    // never drive the same views.
                    countDownTimer?.cancel()
                    countDownTimer = Countdown(expiryCurrentTime).start()
                }
            }
            is WithdrawalScaResponse -> {
                Timber2.e("[app] withdrawalConfirmSca renderEvent listener:$listener")

                // Without a listener, the result is shown in a dialog built from the event's type,
                // title, subtitle and icon; its action dismisses the dialog and leaves the screen.
                if (listener == null) {
                    val dialog =
                        PayloadBottomSheetDialog.newInstance(
                            BottomSheetDialogPayload(
                                type = event.type,
                                title = event.title,
                                subtitle = event.subtitle,
                                icon = event.icon,
                                actionButtonText = getString(R.string.done),
                            )
                        )
                    dialog.setOnActionListener {
                        dialog.dismiss()
                        popBackStack()
                    }
                    dialog.show(parentFragmentManager, "bottom_sheet_dialog")
                } else {
                    // With a listener, the authorization request is handed back and the screen
                    // closes without a dialog.
                    listener?.handleAuthorizationRequest(event.authorizationRequest)
                    popBackStack()
                }
            }
            is ShowPinAuthorizeEvent -> {
                // A confirmed PIN triggers authorize; a cancelled PIN leaves the screen open and
                // unchanged.
                commonNavigationController.onPinAuthorizeRequested(object : PinAuthorizeListener {
                    override fun onConfirm() {
                        viewModel.authorize()
                    }

                    override fun onCancel() {
                        // ignore
                    }
                })
            }
            is ShowError -> {
                // An event with a null error shows nothing.
                event.error?.let { requireView().makeSnackbar(it, Snackbar.LENGTH_LONG) }
            }
        }
    }

    companion object {
        private const val PAYLOAD = "withdrawal_confirm_sca_payload"

        fun newInstance(
            payload: WithdrawalConfirmScaPayload,
            listener: AuthorizationRequestCallback?
        ): WithdrawalConfirmScaFragment {
            val fragment = WithdrawalConfirmScaFragment()
            // The payload goes into the arguments so it survives recreation, unlike the listener,
            // which is kept only in a field.
            fragment.putArgument(PAYLOAD, payload)
            fragment.listener = listener
            return fragment
        }
    }
}
