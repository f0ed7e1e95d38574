/*
 * Runs a screen where the user enters a four-digit verification code on an on-screen numeric
 * keypad, then confirms it or asks for a new one. Keypad presses and button clicks only forward to
 * the view model, which holds the code. The fragment draws back each state it emits and reacts to
 * one-off events with a snackbar, an error bottom sheet or a call to the listener. The payload
 * given to newInstance is stored in the arguments and read back in onCreate, where it initializes
 * the view model before any view exists. The listener is a plain field set by newInstance and
 * cleared in onDestroy.
 */
package net.solrarel.app.phoneregister.phonenumberconfirm

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawalPhoneNumberConfirmBinding
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.callbacks.WithdrawalCallbacks
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmEvent
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmPayload
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmResend
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmState
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmSubmit
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmViewModel
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberErrorEvent
import timber.log.Timber

@AndroidEntryPoint
class PhoneNumberConfirmFragment : HiltPhoneNumberConfirmFragment() {

    /**
     * Set only by newInstance. While it is null, submit events reach nobody because of the safe
     * call in renderEvent.
     */
    private var listener: PhoneNumberConfirmListener? = null
    /**
     * Assigned in onCreateView, so it must not be touched before the view is created.
     */
    private lateinit var binding: WithdrawalPhoneNumberConfirmBinding

    private val viewModel: PhoneNumberConfirmViewModel by viewModels()

    @Inject
    lateinit var navigationController: WithdrawalCallbacks

    /**
     * Called from onViewCreated, after binding has been assigned. The content descriptions are
     * literal keys, not string resources.
     */
    @SuppressLint("SetContentDescription")
    private fun setupRefresh() {
        disableRefresh()

        binding.run {
            lKeyboardNumeric.setDecimalEnabled(false)
            bResend.setOnClickListener(onResendListener)
            // Creates TOTAL_PIN_ITEMS_COUNT (4) cells, which setPinCode later fills from the
            // state.
            lPhoneVerificationCode.addItems(TOTAL_PIN_ITEMS_COUNT)
            bConfirm.setOnClickListener(onConfirmListener)

            lKeyboardNumeric.setListener(keyboardListener)
            tvTitle.setContentDescription("enter_verification_code_title_label")
            tvSubtitle.setContentDescription("message_description_label")
            bResend.setContentDescription("resend_button")
            bConfirm.setContentDescription("continue_button")
        }
    }

    private val onResendListener = View.OnClickListener { viewModel.resendVerificationCode() }

    private val onConfirmListener = View.OnClickListener { viewModel.sendVerificationCode() }

    /**
     * No key edits the screen directly. The shown digits change only when the view model emits a
     * new state.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            viewModel.appendDigit(value)
        }

        override fun onBackspace() {
            viewModel.deleteDigit()
        }

        // A long press on backspace clears the whole code rather than one digit.
        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearCode()
            return true
        }

        override fun onDecimalEntered(value: String) { /*Not used*/ }
    }

    override fun onRefresh() { /*Not used*/
    }

    private fun setupToolbar() {
        val title = getString(R.string.withdraw_phone_verify_title)
        setToolbarTitle(title)
        setToolbarTitleDescription(getString(R.string.withdraw_phone_verify_title))
        setNavigationDescription("back_button")
        setToolbarStyle(requireContext())
        setNavigationClickListener(View.OnClickListener { popBackStack() })
    }

    /**
     * Submit notifies the listener, resend confirms with a snackbar, and an error shows a bottom
     * sheet carrying the event's own message. Any other event falls to else and does nothing.
     */
    private fun renderEvent(event: PhoneNumberConfirmEvent): Unit? {
        Timber.e("[app] withdrawalPhone renderEvent:$event")
        return when (event) {
            is PhoneNumberConfirmSubmit -> listener?.onAction()
            is PhoneNumberConfirmResend -> {
                requireView().makeSnackbar(getString(R.string.withdraw_phone_confirm_resend_success), -1)
                null
            }
            is PhoneNumberErrorEvent -> {
                // Empties the visible pin cells before the dialog opens; the view model's code is
                // not touched here.
                binding.lPhoneVerificationCode.clearItems()
                val errorPayload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.error),
                    message = event.message,
                    viewCode = R.drawable.ic_error,
                    messageActionLabel = getString(R.string.dialog_done_action),
                    shouldDismissOnOutsideTouch = true,
                )
                val dialog = PayloadBottomSheetDialog.newInstance(errorPayload)
                dialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payload is read only when its key is present. Otherwise navArgs stays null and the
        // view model is not initialized.
        val navArgs: PhoneNumberConfirmPayload? = if (arguments?.containsKey(PAYLOAD) == true) {
            arguments?.let { bundle ->
                when {
                    // These class checks pick the Bundle getter that matches the payload's type,
                    // and Parcelable is tested before Serializable. API 33 and above use the typed
                    // getters; older releases use the deprecated untyped ones.
                    PhoneNumberConfirmPayload::class.isSubclassOf(Parcelable::class) -> {
                        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(PAYLOAD, Parcelable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>(PAYLOAD)
                        }
                        // The cast is to a non-null type, so a missing value or one of another
                        // type throws here.
                        value as PhoneNumberConfirmPayload
                    }
                    PhoneNumberConfirmPayload::class.isSubclassOf(Serializable::class) -> {
                        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable(PAYLOAD, Serializable::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getSerializable(PAYLOAD)
                        }
                        value as PhoneNumberConfirmPayload
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
            }
        } else {
            null
        }
        if (navArgs != null) {
            viewModel.initialize(navArgs)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Attaches the inflated content to the base toolbar container and returns the base root,
        // so the toolbar wraps this screen's layout.
        val view = WithdrawalPhoneNumberConfirmBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        binding = view
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed fragment no longer holds a reference to it.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()

        // A new PhoneCodeLceObserver is built for each state emission and renders that state from
        // its init block.
        observe(viewModel.state) { PhoneCodeLceObserver(it) }
        observe(viewModel.event) { renderEvent(it) }
    }

    override fun onLocked() {
        viewModel.onAttach()
    }

    /**
     * Short-lived renderer: render in init sends the LceState to the matching show method below,
     * which writes into the fragment's binding.
     */
    inner class PhoneCodeLceObserver(lce: LceState<PhoneNumberConfirmState>) :
        LceRenderer<PhoneNumberConfirmState>() {

        init {
            render(lce)
        }

        override fun showContent(data: PhoneNumberConfirmState) {
            Timber.e("[app] withdrawalPhoneCode onContent:$data")
            binding.run {
                // Shows the phone number as the subtitle, mirrors the code into the pin cells and
                // enables confirm only when actionEnabled is true.
                tvSubtitle.text = data.phoneNumberConcatenated
                lPhoneVerificationCode.setPinCode(data.phoneVerificationCode)
                bConfirm.isEnabled = data.actionEnabled
            }
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] withdrawalPhoneCode onLoading:$loading")
            setRefreshing(loading)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] withdrawalPhone onEmpty:$empty")
        }

        /**
         * Shows a generic message instead of the text of the error itself.
         */
        override fun showError(error: UseCaseError) {
            Timber.e("[app] withdrawalPhoneCode onError:$error")
            val errorMessage = getString(R.string.oops_something_went_wrong)
            requireView().makeSnackbar(errorMessage, -1)
        }
    }

    companion object {
        /**
         * newInstance writes the payload under this key and onCreate reads it back, so the two
         * must stay the same.
         */
        private const val PAYLOAD = "phone_number_confirm_payload"
        private const val TOTAL_PIN_ITEMS_COUNT = 4

        /**
         * Builds the fragment with its payload stored in the arguments and the listener set
         * directly on the instance.
         */
        fun newInstance(
            payload: PhoneNumberConfirmPayload,
            listener: PhoneNumberConfirmListener,
        ) = PhoneNumberConfirmFragment().apply {
            this.listener = listener
            putArgument(PAYLOAD, payload)
        }
    }
}
