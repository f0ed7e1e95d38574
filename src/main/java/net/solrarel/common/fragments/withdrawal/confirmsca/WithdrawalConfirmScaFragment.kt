/*
 * Shows a withdrawal confirmation screen with a list of bank-account label/value rows and an
 * amount, runs a countdown ring until the challenge expires, and passes confirm, decline and
 * cancel taps to a view model. The payload that create puts in the arguments is read back in
 * onCreate and handed to the view model before any view exists. onViewCreated then subscribes to
 * two view-model streams. Detail states go through a fresh LceSubscriber each time, which shows
 * loading, shows a snackbar on error or rebuilds the rows. Events start the timer, open a PIN
 * prompt, deliver the final result or show a message. The timer is cancelled in both onStop and
 * onDestroy.
 */
package net.solrarel.common.fragments.withdrawal.confirmsca

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import at.grabner.circleprogress.CircleProgressView
import com.google.android.material.snackbar.Snackbar
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import app.common.lce.LceSubscriber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.closeFragment
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.putArgument
import net.solrarel.app.pin.pinauthorize.PinAuthorizeListener
import net.solrarel.common.navigation.CommonNavigationController
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.CommonDialog
import net.solrarel.app.widgets.LabelValueView
import timber.log.Timber

class WithdrawalConfirmScaFragment : BaseFragment2() {

    companion object {
        /**
         * The listener goes into a plain field, not the arguments bundle, so a fragment recreated
         * from its arguments has a null listener and shows the result dialog instead.
         */
        fun create(
            payload: WithdrawalConfirmScaPayload,
            listener: WithdrawalConfirmScaListener?,
        ): WithdrawalConfirmScaFragment {
            return WithdrawalConfirmScaFragment().apply {
                putArgument("withdrawal_confirm_sca_payload", payload)
                this.listener = listener
            }
        }
    }

    /**
     * A new instance is built for every emitted state, and init dispatches that state at once, so
     * nothing carries over between emissions.
     */
    inner class ConfirmScaContentObserver(lce: LceState<ConfirmScaDetails>) : LceSubscriber<ConfirmScaDetails>() {

        init {
            handle(lce)
        }

        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] withdrawalConfirmSca confirm onEmpty $isEmpty")
        }

        override fun onError(e: LceError) {
            Timber.e("[app] withdrawalConfirmSca onError $e")
            view?.let {
                Snackbar.make(it, getString(StringIds.oops_something_went_wrong), Snackbar.LENGTH_SHORT).show()
            }
        }

        override fun onLoading(isLoading: Boolean) {
            Timber.e("[app] withdrawalConfirmSca onLoading $isLoading")
            showLoading(isLoading)
        }

        override fun onContent(data: ConfirmScaDetails) {
            Timber.e("[app] withdrawalConfirmSca onContent $data")
            // Removing the old rows first makes a repeated content emission replace the account
            // list instead of appending to it.
            requireView().findViewById<LinearLayout>(ViewIds.lInfoContainer).removeAllViews()
            for (accountInfo in data.bankAccounts) {
                val labelValueView = LabelValueView(requireContext())
                requireView().findViewById<LinearLayout>(ViewIds.lInfoContainer).addView(labelValueView)
                labelValueView.setLabel(accountInfo.label)
                labelValueView.setValue(accountInfo.value)
            }

            requireView().findViewById<TextView>(ViewIds.tvBankWithdrawalAmount).text = data.amount
        }
    }

    lateinit var commonNavigationController: CommonNavigationController

    private lateinit var viewModel: WithdrawalConfirmScaViewModel
    private var countDownTimer: CountDownTimer? = null
    private var listener: WithdrawalConfirmScaListener? = null

    override fun onSetupComponent() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory()).get(WithdrawalConfirmScaViewModel::class.java)
        // If there is no arguments bundle, setPayload is skipped; the cast throws if the key is
        // missing or holds another Parcelable type.
        arguments?.let {
            it.getParcelable<Parcelable>("withdrawal_confirm_sca_payload") as WithdrawalConfirmScaPayload
        }?.let {
            viewModel.setPayload(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateLayout(inflater, LayoutIds.fragment_withdrawal_confirm_sca)
        return layoutBinding().rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.e("[app] withdrawConfirmSca onDestroy")
        listener = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stopping cancels ticks so they cannot touch the view while hidden; the shown code only
     * creates a timer again when a new ScaChallengeEvent arrives.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindButtons()
        observe(viewModel.details, viewLifecycleOwner) { ConfirmScaContentObserver(it) }
        observe(viewModel.events, viewLifecycleOwner) { renderEvent(it) }
    }

    private fun bindButtons() {
        bindViews()
        requireView().findViewById<Button>(ViewIds.bConfirm).setOnClickListener {
            viewModel.onConfirmClicked()
        }
        requireView().findViewById<Button>(ViewIds.bDecline).setOnClickListener {
            viewModel.onDeclineClicked()
        }
    }

    private fun renderEvent(event: WithdrawalConfirmScaEvent) {
        Timber.e("[app] withdrawalConfirmSca renderEvent $event")
        when (event) {
            is ScaChallengeEvent -> {
                // Both challenge times are in seconds. For example, challengeAt 1000 and
                // challengeExpiresAt 1120 give countdownTime 120000 ms. With the clock at 1030000
                // ms, setCurrentTime is 90000, so the ring starts at 90000 of a 120000 maximum. A
                // null expiry is taken as 0.
                val time = event.request()
                // challenge timestamps are converted to milliseconds
                val expiresAt = (time.challengeExpiresAt ?: 0L) * 1000
                val countdownTime = expiresAt - time.challengeAt * 1000
                val setCurrentTime = expiresAt - System.currentTimeMillis()
                Timber.e("[app] withdrawalConfirmSca countdown countdownTime:$countdownTime currentTime:$setCurrentTime")
                requireView().findViewById<CircleProgressView>(ViewIds.cvProgress).apply {
                    maxValue = countdownTime.toFloat()
                    minValueAllowed = 0f
                    value = setCurrentTime.toFloat()
                }
                // Cancelling before replacing stops a repeated challenge event from leaving two
                // timers running, each updating the ring and closing the fragment.
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(setCurrentTime, 1000) {
                    override fun onFinish() {
                        closeFragment(this@WithdrawalConfirmScaFragment)
                    }

                    // Formatting the remaining milliseconds as a UTC Date with "m:ss" renders a
                    // duration: 90000 ms becomes "1:30". Minutes wrap after 59.
                    override fun onTick(millisUntilFinished: Long) {
                        Timber.e("[app] withdrawalConfirmSca onTick:$millisUntilFinished")
                        requireView().findViewById<CircleProgressView>(ViewIds.cvProgress)
                            .setValueAnimated(millisUntilFinished.toFloat())
                        requireView().findViewById<TextView>(ViewIds.tvProgressTime).text =
                            SimpleDateFormat("m:ss", Locale.getDefault())
                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                .format(Date(millisUntilFinished)).toString()
                    }
                }.start()
            }
            is ShowPinEvent -> {
                // Only a successful PIN is forwarded to the view model. Cancelling the prompt
                // leaves this screen open with nothing changed.
                commonNavigationController.showPinAuthorize(
                    object : PinAuthorizeListener {
                        override fun onPinAuthorized() {
                            viewModel.onPinAuthorized()
                        }

                        override fun onPinCancelled() {
                        }
                    }
                )
            }
            is ScaResultEvent -> {
                Timber.e("[app] withdrawalConfirmSca renderEvent listener:$listener")
                // With a listener, the result goes straight to the caller and the screen closes at
                // once. Without one, a dialog built from the event's texts shows the result, and
                // the screen closes only after its positive button is pressed.
                if (listener != null) {
                    listener?.onResult(event.result())
                    closeFragment(this)
                } else {
                    val dialog = CommonDialog.create(
                        requireContext(),
                        title = event.title(),
                        description = event.description(),
                        subtitle = event.subtitle(),
                        footer = event.footer(),
                        positiveButtonText = getString(StringIds.withdraw_result_ok_button),
                    )

                    dialog.setListener(object : CommonDialog.CommonDialogListener {
                        override fun onPositiveClick() {
                            dialog.dismiss()
                            closeFragment(this@WithdrawalConfirmScaFragment)
                        }

                        override fun onNegativeClick() {
                        }
                    })
                    dialog.show(childFragmentManager)
                }
            }
            is ScaMessageEvent -> {
                // Nothing is shown if the view is already gone or the event carries no message.
                view?.let {
                    event.message()?.let { message ->
                        Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        setupActionBar()
        applyToolbar(requireContext(), DrawableIds.ic_close)
        // The toolbar close icon closes the fragment directly, unlike onCancelClicked, which
        // leaves the decision to the view model.
        setNavigationAction { closeFragment(this@WithdrawalConfirmScaFragment) }
    }

    override fun onCancelClicked() {
        viewModel.onCancelClicked()
    }
}
