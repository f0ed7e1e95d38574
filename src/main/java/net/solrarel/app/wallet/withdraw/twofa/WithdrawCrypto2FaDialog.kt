/*
 * Shows a dialog that asks for a two-factor code to confirm a crypto withdrawal, submits it
 * through a view model and then replaces the code-entry panel with a result panel. The payload
 * goes into the arguments in newInstance and is read back in onViewCreated. That method hands it
 * to the view model, starts observing responses and events, and turns on the background lock. Each
 * response event is routed through WithdrawalResponseObserver into showFeedbackFor, and refresh
 * events go to an activity-scoped view model. Dismissing the dialog by any path turns the
 * background lock off again.
 */
package net.solrarel.app.wallet.withdraw.twofa

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import net.solrarel.app.R
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.dialogs.AdaptiveDialog
import net.solrarel.common.extensions.colorRes
import net.solrarel.common.extensions.observeNonNull
import app.util.ClipboardHelper
import net.solrarel.common.helpers.ViewHelpers
import net.solrarel.common.managers.PinUnlockManager
import net.solrarel.common.di.viewmodel.ViewModelFactory
import net.solrarel.common.navigation.ResetTwoFaNavigationController
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.common.widgets.input.InputFieldPin
import net.solrarel.data.model.remote.ErrorMsgWithdrawal
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalWrapper
import app.error.UseCaseError as LceError
import mobile.app.core.lce.event.LceEvent
import mobile.app.core.lce.event.LceEventObserver
import retrofit2.Response
import timber.log.Timber

class WithdrawCrypto2FaDialog : AdaptiveDialog() {

    /**
     * Scoped to this dialog in onCreate, so it lives only as long as the dialog fragment does.
     */
    private lateinit var viewModel: WithdrawCrypto2FaViewModel

    /**
     * Scoped to the hosting activity, so a refresh requested here reaches other screens that share
     * that activity's instance.
     */
    private lateinit var refreshCommonViewModel: RefreshCommonViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Background lock is switched on in onViewCreated and off in onDismiss, so it stays enabled
     * exactly while this dialog is up.
     */
    @Inject
    lateinit var pinUnlockManager: PinUnlockManager

    @Inject
    lateinit var resetTwoFaNavigationController: ResetTwoFaNavigationController

    /***
     * The callback is invoked from [onConfirmClick]
     */
    var confirmCallback: (() -> Unit)? = null

    /**
     * Only wired to the feedback confirm row for EMAIL and SUCCESS results, so the caller's
     * callback runs only after a successful submission, before the dialog closes.
     */
    private val onConfirmClick: View.OnClickListener = View.OnClickListener {
        confirmCallback?.invoke()
        dismiss()
    }

    private val onCloseClick: View.OnClickListener = View.OnClickListener { dismiss() }

    private val onPasteClick: View.OnClickListener = View.OnClickListener { pasteFromClipboard() }

    /**
     * Navigation is started before dismiss so the dialog's fragment is still attached when the
     * controller is called.
     */
    private val onResetClick: View.OnClickListener =
        View.OnClickListener {
            resetTwoFaNavigationController.navigateToResetTwoFa()
            dismiss()
        }

    /**
     * Reads the PIN at click time and relies on the payload already set in onViewCreated.
     */
    private val onNextClick: View.OnClickListener =
        View.OnClickListener { viewModel.confirmWithdrawal(pinText()) }

    /**
     * A fresh instance is built for each emitted event, and its init block dispatches that event
     * at once via process to one of the callbacks below. Every callback touches requireView, so
     * delivery depends on the observation being tied to viewLifecycleOwner.
     */
    inner class WithdrawalResponseObserver(lceEvent: LceEvent<Response<WithdrawalWrapper>, ErrorMsgWithdrawal>) : LceEventObserver<Response<WithdrawalWrapper>, ErrorMsgWithdrawal>() {
        init {
            process(lceEvent)
        }

        override fun onLoading(isLoading: Boolean) {
            Timber.e("[app] wallet withdrawal onLoading:$isLoading")
            ViewHelpers.ViewHelper.setLoading(requireView().findViewById(ViewIds.pbLoader), isLoading)

            // The input panel is made INVISIBLE while loading, and loading ending does not restore
            // it. The result panel shown next hides it with GONE instead.
            if (isLoading) {
                requireView().findViewById<LinearLayout>(ViewIds.lContainerTwoFa).visibility = View.INVISIBLE
            }
        }

        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] wallet withdrawal onEmpty:$isEmpty")
        }

        override fun onContent(content: Response<WithdrawalWrapper>) {
            Timber.e("[app] wallet withdrawal onContent:$content")

            val wrapper = content.body()

            // A null body, a null withdrawal or sentEmail false all give SUCCESS. Only an explicit
            // true gives EMAIL.
            if (wrapper?.withdrawal?.sentEmail == true) {
                showFeedbackFor(DialogType.EMAIL, null)
            } else {
                showFeedbackFor(DialogType.SUCCESS, null)
            }
        }

        override fun onClientError(errorContent: ErrorMsgWithdrawal) {
            // Prefers the first entry of the nested error list and falls back to message. For
            // example, an empty list makes firstOrNull return null, so message is shown.
            showFeedbackFor(
                DialogType.ERROR,
                errorContent.errors?.errors?.firstOrNull() ?: errorContent.message
            )
            Timber.e("[app] wallet withdrawal onClientError:$errorContent")
        }

        override fun onError(lceError: LceError) {
            Timber.e("[app] wallet withdrawal onError:$lceError")
            showFeedbackFor(DialogType.ERROR, lceError.message)
        }
    }

    private fun pasteFromClipboard() {
        val text = ClipboardHelper.getClipboardText(requireContext()) ?: return
        if (text.isNotEmpty() && text.length == 6) {
            try {
                text.toDouble() // throws if the text is not numeric
                requireView().findViewById<InputFieldPin>(ViewIds.lInputTwoFa).pin = text
            } catch (ex: NumberFormatException) {
                // ignored
            }
        }
    }

    private fun pinText(): String {
        return requireView().findViewById<InputFieldPin>(ViewIds.lInputTwoFa).pin
    }

    /**
     * Refresh is the only event handled, and it is forwarded to the activity-scoped view model.
     */
    private fun handleEvent(commonEvent: WithdrawCrypto2FaEvent) {
        when (commonEvent) {
            is WithdrawCrypto2FaRefreshEvent -> {
                refreshCommonViewModel.refresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before it is used two
        // lines below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WithdrawCrypto2FaViewModel::class.java)
        refreshCommonViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(RefreshCommonViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_two_fa, container, false).apply {
            Timber.e("[app] dialog feedback onCreateView")
        }
    }

    /**
     * Runs on every dismissal, whether from the buttons, reset, confirm or cancel by the user,
     * since the dialog is created cancelable.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        pinUnlockManager.setBackgroundLockEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The payload is mandatory. Without arguments the !! throws, and the key must match the
        // one used in newInstance.
        val payload: WithdrawCrypto2FaPayload = arguments?.let {
            it.getParcelable<WithdrawCrypto2FaPayload>("payload") as WithdrawCrypto2FaPayload
        }!!
        viewModel.setPayload(payload)

        viewModel.withdrawalResponse()
            .observeNonNull(viewLifecycleOwner) {
                WithdrawalResponseObserver(it)
            }

        viewModel.events()
            .observeNonNull(viewLifecycleOwner) {
                handleEvent(it)
            }
        // Enabled only after the observers are registered, and paired with the disable in
        // onDismiss.
        pinUnlockManager.setBackgroundLockEnabled(true)
        setupViews()
    }

    private fun setupViews() {
        // Clears the window background so only the layout's own shape is visible, and drops the
        // title bar.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        requireView().findViewById<InputFieldPin>(ViewIds.lInputTwoFa).also {
            // Limits the PIN field's keyboard to digits, matching the numeric check used for
            // pasting.
            it.setInputType(InputType.TYPE_CLASS_NUMBER)
        }
        ViewHelpers.ViewHelper.applyStyle(requireContext(), requireView().findViewById<TextView>(ViewIds.tvPaste), R.color.blue, R.color.blue_light)
        ViewHelpers.ViewHelper.applyStyle(requireContext(), requireView().findViewById<AppCompatTextView>(ViewIds.tvReset2fa), R.color.blue, R.color.blue_light)
        requireView().findViewById<TextView>(ViewIds.tvPaste).setOnClickListener(onPasteClick)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvReset2fa).setOnClickListener(onResetClick)
        requireView().findViewById<Button>(ViewIds.bNext).setOnClickListener(onNextClick)
        requireView().findViewById<Button>(ViewIds.bCancel).setOnClickListener(onCloseClick)
    }

    /**
     * Hides the input panel with GONE and resets the button text and the info color before
     * branching, so the red color set for ERROR applies only in that case. The SUCCESS case leaves
     * the info text as the layout defines it.
     */
    private fun showFeedbackFor(dialogType: DialogType, message: String?) {
        requireView().findViewById<LinearLayout>(ViewIds.lContainerTwoFa).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.lContainerFeedback).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<Button>(ViewIds.bConfirm).setText(R.string.ok)
        requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvInfo)
            .setTextColor(colorRes(requireContext(), R.color.secondary_text_color))

        when (dialogType) {
            DialogType.EMAIL -> {
                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvTitle)
                    .setText(R.string.wallet_withdrawal_email)

                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvInfo)
                    .setText(R.string.wallet_withdrawal_info)

                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<ImageView>(ViewIds.ivImage)
                    .setImageResource(R.drawable.email)

                // Confirm here runs confirmCallback and then dismisses.
                requireView().findViewById<LinearLayout>(ViewIds.lConfirmFeedback).setOnClickListener(onConfirmClick)
            }
            DialogType.SUCCESS -> {
                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvTitle)
                    .setText(R.string.withdraw_crypto_result_success_message)

                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<ImageView>(ViewIds.ivImage)
                    .setImageResource(R.drawable.ic_success)

                requireView().findViewById<LinearLayout>(ViewIds.lConfirmFeedback).setOnClickListener(onConfirmClick)
            }
            DialogType.ERROR -> {
                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvTitle)
                    .setText(R.string.wallet_withdrawal_error)

                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<ImageView>(ViewIds.ivImage)
                    .setImageResource(R.drawable.ic_error)

                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvInfo)
                    .text = message
                requireView().findViewById<View>(ViewIds.lContainerFeedback).findViewById<TextView>(ViewIds.tvInfo)
                    .setTextColor(colorRes(requireContext(), R.color.red))

                // On error the row only closes the dialog, so confirmCallback is never invoked for
                // a failed withdrawal.
                requireView().findViewById<LinearLayout>(ViewIds.lConfirmFeedback).setOnClickListener(onCloseClick)
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // Every instance is shown under the same fixed tag.
        show(fragmentManager, "dialog_tag")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the payload under "payload", the key onViewCreated reads, and makes the dialog
         * cancelable by back press or an outside tap.
         */
        fun newInstance(payload: WithdrawCrypto2FaPayload): WithdrawCrypto2FaDialog = WithdrawCrypto2FaDialog().apply {
            arguments = bundleOf("payload" to payload)
            isCancelable = true
        }
    }

    /**
     * Chooses which title, image, info text and confirm action showFeedbackFor applies.
     */
    enum class DialogType {
        EMAIL,
        SUCCESS,
        ERROR
    }

}
