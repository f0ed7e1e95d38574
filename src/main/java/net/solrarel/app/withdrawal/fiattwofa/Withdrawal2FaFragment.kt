/*
 * Collects a two-factor code for a fiat withdrawal and reports the result to a caller-supplied
 * listener. onCreate reads the payload from the arguments and passes it to the view model. After
 * that, keyboard, paste and button input all go to the view model rather than to the views. The
 * view model's state stream, drawn by ResultObserver, enables the confirm button and shows field
 * errors. Its event stream edits the code field, delivers the authorization request, opens help or
 * shows errors. The pin-lock background delay is switched on in onCreate and off in onDestroy.
 */
package net.solrarel.app.withdrawal.fiattwofa

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.Withdrawal2faFiatBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.setVisibilityState
import app.util.ClipboardHelper
import app.util.KeyboardHelper

@AndroidEntryPoint
class Withdrawal2FaFragment : Hilt_FiatTwoFaFragment() {

    /**
     * Assigned in onCreateView, so setupRefresh, ResultObserver and renderEvent must only run
     * after the view is created.
     */
    private lateinit var binding: Withdrawal2faFiatBinding
    private val viewModel: Withdrawal2FaViewModel by viewModels()
    /**
     * Set directly on the instance by newInstance rather than through the arguments, and cleared
     * in onDestroy. Every call uses a safe call, so a null listener is simply skipped.
     */
    private var listener: FiatTwoFaListener? = null

    @Inject
    lateinit var navigationController: NavigationController

    private val resetTwoFaListener = View.OnClickListener { onResetClick(it) }
    private val onConfirmListener = View.OnClickListener { onConfirmClick(it) }
    private val onTwoFaBypassCopyListener = View.OnClickListener { onBypassCopyClick(it) }
    private val onPaste2FaListener = View.OnClickListener { onPasteClick(it) }

    /**
     * Digits and deletions are only forwarded to the view model. The code field itself changes in
     * renderEvent when the matching events arrive.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            Timber2.info("[app] withdraw2fa onKeyPress")
            viewModel.addTwoFaDigit(value)
        }

        override fun onBackspace() {
            viewModel.deleteLastDigit()
        }

        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearTwoFaInput()
            return true
        }
    }

    /**
     * The listener is told about the cancel before the keyboard is hidden and the fragment is
     * popped.
     */
    private fun onCancelClick(view: View) {
        listener?.onCancel()
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.two_fa_title))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setToolbarTitleDescription(getString(R.string.two_fa_title))
        // Routes toolbar back navigation through onCancelClick, so the listener hears about it
        // like any other cancel.
        setNavigationClickListener(::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        viewModel.authorize()
    }

    private fun onResetClick(view: View) {
        viewModel.showLostTwoFaHelp()
    }

    /**
     * If the clipboard yields null, nothing happens. Otherwise the whole text goes to
     * completeTwoFaCode, which decides what to do with it.
     */
    private fun onPasteClick(view: View) {
        ClipboardHelper.getClipboardText(requireContext())?.let {
            viewModel.completeTwoFaCode(it)
        }
    }


    private fun onBypassCopyClick(view: View) {
        val label = getString(R.string.two_fa_bypass_code_action)
        val code = "123456"
        ClipboardHelper.copyToClipboard(requireContext(), label, code)
    }

    /**
     * Despite its name, this wires up every control on the screen. It turns pull-to-refresh off,
     * which is why onRefresh is empty.
     */
    private fun setupRefresh() {
        disableRefresh()
        binding.bResetTwoFa.run {
            setOnClickListener(resetTwoFaListener)
            contentDescription = "reset_2fa_button"
        }
        binding.l2FaCode.run {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setupDigits()
            setupKeys()
        }
        binding.bTwoFaBypass.run {
            setVisibilityState(false)
            contentDescription = "copy_code_button"
            setOnClickListener(onTwoFaBypassCopyListener)
        }
        binding.bPaste2Fa.run {
            contentDescription = "paste_code_button"
            setOnClickListener(onPaste2FaListener)
        }

        binding.lKeyboardNumeric.setListener(keyboardListener)
        // Decimals are disabled because the code field only accepts whole digits.
        binding.lKeyboardNumeric.setDecimalEnabled(false)

        binding.bConfirm.run {
            setOnClickListener(onConfirmListener)
            contentDescription = "continue_button"
        }
    }

    /**
     * Rendering happens in init, so building one instance per state emission draws that state. No
     * instance is kept afterwards.
     */
    inner class ResultObserver(lce: LceState<Any>) : LceRenderer<Any>() {
        init {
            this.render(lce)
        }

        /**
         * The cast assumes the content is a FiatTwoFaState; any other type throws
         * ClassCastException.
         */
        override fun showContent(data: Any) {
            onContentLoaded(data as FiatTwoFaState)
        }

        override fun showEmpty(empty: Boolean) {
            Timber2.info("[app] withdrawal2fa onEmpty ${empty}")
        }

        /**
         * Errors in the state stream are only logged here; errors the user sees arrive as
         * ErrorEvent in renderEvent.
         */
        override fun showError(error: UseCaseError) {
            Timber2.info("[app] withdrawal2fa onError ${error}")
        }

        override fun showLoading(loading: Boolean) {
            Timber2.info("[app] withdrawal2fa onLoading ${loading}")
            // The refresh indicator serves only as a loading spinner here, since refreshing by
            // gesture is disabled.
            setRefreshing(loading)
        }

        fun onContentLoaded(data: FiatTwoFaState) {
            Timber2.info("[app] withdrawal2fa onContent ${data}")
            binding.bConfirm.isEnabled = data.isConfirmEnabled
            binding.l2FaCode.setError(data.twoFaError)
        }

    }

    private fun renderEvent(event: Withdrawal2FaEvent) {
        Timber2.info("[app] withdraw2fa renderEvent:${event}")
        when (event) {
            is SuccessEvent -> {
                // The request is handed to the listener before the fragment is popped, so the
                // caller receives it first.
                listener?.onAuthorizationRequest(event.authorizationRequest)
                popBackStack()
            }
            is AddCodeEvent -> {
                Timber2.info("[app] withdraw2fa Withdrawal2FaEventAdd")
                binding.l2FaCode.typeValue(event.code)
            }

            is SetPinEvent -> {
                binding.l2FaCode.setPin(event.pin)
            }
            // RemoveEvent and ClearEvent are matched by equality against their INSTANCE values,
            // not with an is check.
            RemoveEvent.INSTANCE -> binding.l2FaCode.onBackspace()
            ClearEvent.INSTANCE -> binding.l2FaCode.clearPin()
            is ResetEvent -> {
                navigationController.onWebViewOpened(event.payload)
            }

            is ErrorEvent -> {
                // The partly typed code is cleared before the message is shown, so the user starts
                // the next attempt from an empty field.
                binding.l2FaCode.clearPin()
                requireView().makeSnackbar(event.message, 0)
            }
        }
    }

    override fun onRefresh() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the key is missing, the payload is null and initialize is skipped. On API 33 and
        // above, the typed getParcelable overload is used with Parcelable as the class.
        val withdrawal2FaPayload: Withdrawal2FaFiatPayload? =
            if (arguments?.containsKey(WITHDRAWAL_2FA_PAYLOAD) == true) {
                arguments?.let { args ->
                    val parcelable: Parcelable? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable(
                                WITHDRAWAL_2FA_PAYLOAD,
                                Parcelable::class.java,
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            args.getParcelable(WITHDRAWAL_2FA_PAYLOAD)
                        }
                    // The cast throws if the stored value is null or not a Withdrawal2FaFiatPayload,
                    // so a present key must always carry this type.
                    parcelable as Withdrawal2FaFiatPayload
                }
            } else {
                null
            }

        withdrawal2FaPayload?.let {
            viewModel.initialize(it)
        }

        // Delays the background lock while this screen exists; onDestroy turns the delay off
        // again.
        getPinUnlockManager().setDelayLockInBackground(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated straight into the base toolbar container (attachToParent is
        // true). The method returns the base root, not the binding's own root.
        binding = Withdrawal2faFiatBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        getPinUnlockManager().setDelayLockInBackground(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // Every state emission builds a new ResultObserver, whose init renders it.
        viewModel.state.observe(viewLifecycleOwner) {
            ResultObserver(it)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            renderEvent(it)
        }

        // The view has to be focusable and focused to receive key events. For Back, the listener
        // is notified but false is returned, so normal back handling still runs.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                listener?.onCancel()
            }
            false
        }
    }

    /**
     * A pin lock makes the view model's onResume run, not the fragment's lifecycle.
     */
    override fun onLocked() {
        viewModel.onResume()
    }

    companion object {
        private const val WITHDRAWAL_2FA_PAYLOAD = "withdrawal_2fa_payload"

        /**
         * The payload goes into the arguments, while the listener is only assigned as a field on
         * the new instance.
         */
        fun newInstance(payload: Withdrawal2FaFiatPayload, listener: FiatTwoFaListener): Withdrawal2FaFragment =
            Withdrawal2FaFragment().apply {
                putArgument(WITHDRAWAL_2FA_PAYLOAD, payload)
                this.listener = listener
            }
    }
}
