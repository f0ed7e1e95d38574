/*
 * Runs the numeric two-factor code entry screen for a crypto withdrawal. Keyboard, paste, confirm
 * and reset actions only call the view model. The screen changes only when the view model answers:
 * state emissions enable the confirm button and show the code error, and events type, fill,
 * delete, clear or submit the code, or open the reset flow. A submitted code goes to the
 * CodeListener given to newInstance, and then the screen pops. onCreate turns on a delayed
 * background lock and onDestroy turns it off.
 */
package net.solrarel.app.withdrawal.cryptotwofa

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawalTwoFaCryptoBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.NavigationController
import net.solrarel.app.R
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.common.extensions.setVisibilityState
import timber.log.Timber
import app.util.ClipboardHelper

@AndroidEntryPoint
class CryptoTwoFaFragment : HiltWithdrawal2FaCryptoFragment() {
    private val viewModel by viewModels<Withdrawal2FaCryptoViewModel>()

    private lateinit var binding: WithdrawalTwoFaCryptoBinding

    private var listener: CodeListener? = null

    @Inject
    lateinit var rootNavigationController: NavigationController

    /**
     * Listeners are kept as fields, so each click reaches its handler through one shared instance
     * rather than a new lambda per setup.
     */
    private val resetTwoFaListener = View.OnClickListener { onResetClick(it) }

    private val onTwoFaBypassCopyListener = View.OnClickListener { onBypassCopyClick(it) }

    private val onPaste2FaListener = View.OnClickListener { onPasteClick(it) }

    /**
     * None of these handlers touches l2FaCode directly. The field changes only when renderEvent
     * receives DigitAdded, RemoveEvent, ClearEvent or CodeCompleted.
     */
    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            Timber.e("[app] withdrawal2faCrypto onKeyPress")
            viewModel.addDigit(value)
        }

        override fun onBackspace() {
            viewModel.deleteLastDigit()
        }

        override fun onBackspaceLongPress(): Boolean {
            viewModel.clear()
            return true
        }
    }

    private val onButtonConfirmListener = View.OnClickListener { onConfirmClick(it) }

    private fun setupRefresh() {
        // Pull-to-refresh is turned off here, so the empty onRefresh below is never expected to
        // run.
        disableRefresh()
        binding.bResetTwoFa.setOnClickListener(resetTwoFaListener)
        binding.bResetTwoFa.contentDescription = "reset_2fa_button"

        // The field is set to numeric input, then initialized, and only then focused. setupRefresh
        // runs from onViewCreated, after binding is inflated in onCreateView.
        binding.l2FaCode.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            initialize()
            focusFirstField()
        }
        // The bypass-copy button is wired here but starts hidden.
        binding.bTwoFaBypass.setVisibilityState(false)
        binding.bTwoFaBypass.contentDescription = "copy_code_button"
        binding.bTwoFaBypass.setOnClickListener(onTwoFaBypassCopyListener)
        binding.bPaste2Fa.contentDescription = "paste_code_button"
        binding.bPaste2Fa.setOnClickListener(onPaste2FaListener)

        binding.lKeyboardNumeric.apply {
            setListener(keyboardListener)
            setDecimalEnabled(false)
        }

        binding.bConfirm.setOnClickListener(onButtonConfirmListener)
        with(binding.bConfirm) {
            contentDescription = "continue_button"
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.two_fa_title))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setToolbarTitleDescription("Two-Factor Authentication")
        setNavigationAction { popBackStack() }
    }

    private fun onConfirmClick(view: View) {
        viewModel.submit()
    }

    /**
     * When the clipboard yields null, nothing happens. Otherwise the whole text goes to
     * completeCode, and the field is filled later by a CodeCompleted event.
     */
    private fun onPasteClick(view: View) {
        val code = ClipboardHelper.getClipboardText(requireContext())
        code?.let {
            viewModel.completeCode(code)
        }
    }

    /**
     * Copies a fixed literal to the clipboard, labelled with the two_fa_bypass_code_action string.
     */
    private fun onBypassCopyClick(view: View) {
        ClipboardHelper.copyToClipboard(
            requireContext(),
            getString(R.string.two_fa_bypass_code_action),
            "123456",
        )
    }

    /**
     * A new renderer is built for every state emission, and its init block renders that state at
     * once. Empty and error states are only logged, and loading toggles the refresh indicator.
     */
    inner class LceObserver(lce: LceState<Withdrawal2FaCryptoState>) : LceRenderer<Withdrawal2FaCryptoState>() {
        init {
            render(lce)
        }

        override fun showContent(data: Withdrawal2FaCryptoState) {
            renderContent(data)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] withdrawal2faCrypto onEmpty $empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] withdrawal2faCrypto onError $error")
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] withdrawal2faCrypto onLoading $loading")
            setRefreshing(loading)
        }

        fun renderContent(data: Withdrawal2FaCryptoState) {
            Timber.e("[app] withdrawal2faCrypto onContent $data")
            binding.bConfirm.isEnabled = data.confirmEnabled
            binding.l2FaCode.setError(data.twoFaError)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // reset() runs only when the arguments contain PAYLOAD and the stored value casts to
        // Withdrawal2FaCryptoPayload. The payload itself is not passed on.
        arguments?.takeIf {
            it.containsKey(PAYLOAD)
        }?.let {
            // On API 33 and above, the class-taking getParcelable overload is used. Older versions
            // fall back to the untyped call.
            val payload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PAYLOAD, Parcelable::class.java)
            } else {
                it.getParcelable<Parcelable>(PAYLOAD)
            }
            // a stored null payload fails the cast with a NullPointerException
            payload as Withdrawal2FaCryptoPayload
        }?.let {
            viewModel.reset()
        }

        // Paired with setDelayLockInBackground(false) in onDestroy, so the flag is on for the fragment's whole
        // life, not just while its view exists.
        getPinUnlockManager().setDelayLockInBackground(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // even though the fragment may live on.
        viewModel.state.observe(viewLifecycleOwner) {
            LceObserver(it)
        }

        viewModel.event.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    private fun renderEvent(event: Withdrawal2FaCryptoEvent) {
        Timber.e("[app] withdrawal2faCrypto renderEvent:$event")
        when (event) {
            is DigitAdded -> {
                Timber.e("[app] withdrawal2faCrypto Withdrawal2FaEventAdd")
                binding.l2FaCode.typeValue(event.digit)
            }

            is CodeCompleted -> {
                binding.l2FaCode.setPin(event.code)
            }

            RemoveEvent.INSTANCE -> {
                binding.l2FaCode.onBackspace()
            }

            ClearEvent.INSTANCE -> {
                binding.l2FaCode.clearPin()
            }

            is SubmitCode -> {
                listener?.onCodeReady(event.code)
                popBackStack()
            }

            is ResetEvent -> {
                rootNavigationController.onWebViewOpened(event.payload)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout is attached (attachToRoot true) to the container exposed by
        // getBindingBaseRepo(). The method returns the base layout's root, not binding.root.
        binding = WithdrawalTwoFaCryptoBinding.inflate(
            layoutInflater,
            getBindingBaseRepo().lBaseToolbarRepoFragmentContainer,
            true,
        )
        return getBindingBase().root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the flag set in onCreate. listener is cleared so the finished fragment stops
        // referencing its caller.
        getPinUnlockManager().setDelayLockInBackground(false)

        listener = null
    }

    override fun onRefresh() {
    }

    private fun onResetClick(view: View) {
        viewModel.openTwoFaReset()
    }

    interface CodeListener {
        fun onCodeReady(code: String)
    }

    override fun onLocked() {
    }

    companion object {

        /**
         * The payload goes into arguments and survives recreation. The listener is a plain field
         * that exists only on this instance.
         */
        fun newInstance(
            payload: Withdrawal2FaCryptoPayload,
            listener: CodeListener,
        ) = CryptoTwoFaFragment().apply {
            this.listener = listener
            putArgument(PAYLOAD, payload)
        }

        private const val PAYLOAD = "withdrawal_2fa_crypto_payload"
    }
}
