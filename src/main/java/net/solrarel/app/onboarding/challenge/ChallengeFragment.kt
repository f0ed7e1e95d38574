/*
 * Runs the activation-code entry screen. It reads a ChallengePayload from its arguments and hands
 * it to ChallengeViewModel. It then observes the view model's one-off events and its LCE state.
 * Typing, pasting, confirming and resending all forward the code or the action to the view model.
 * Each state update redraws the subtitle and the confirm button. Events open a bottom-sheet dialog
 * for errors or a successful resend, and a successful verification passes control to the
 * application. The fragment must be built through newInstance, because onViewCreated requires the
 * payload argument to be present.
 */
package net.solrarel.app.onboarding.challenge

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.MainActivityCallbacks
import app.databinding.ChallengeFragmentBinding
import app.error.UseCaseError
import java.io.Serializable
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.onboarding.challenge.ChallengeEvent
import net.solrarel.onboarding.challenge.ChallengePayload
import net.solrarel.onboarding.challenge.ChallengeState
import net.solrarel.onboarding.challenge.ChallengeViewModel
import net.solrarel.onboarding.challenge.VerifySuccessEvent
import net.solrarel.onboarding.challenge.ChallengeErrorEvent
import net.solrarel.onboarding.challenge.ResendSuccessEvent
import timber.log.Timber
import app.util.ClipboardHelper
import app.util.KeyboardHelper
import net.solrarel.app.onboarding.setOnTextChangeListener
import net.solrarel.app.onboarding.text
import net.solrarel.app.widgets.newInstance

/**
 * Activation code confirmation fragment
 */
class ChallengeFragment : HiltChallengeStepBaseFragment() {

    /**
     * Assigned in onCreateView, so any use before the view is created throws.
     */
    private lateinit var binding: ChallengeFragmentBinding

    private val viewModel by viewModels<ChallengeViewModel>()
    private val onActivationPasteListener = View.OnClickListener { view ->
        onPasteActivationCode(view)
    }

    /**
     * Left empty because this screen gets its content from the payload passed to the view model in
     * onViewCreated.
     */
    override fun loadData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the challenge layout directly into the base fragment's container and returns
        // the base root, which now holds these views.
        binding = ChallengeFragmentBinding.inflate(layoutInflater, bindingBaseRepo.lBaseRepoFragmentContainer, true)
        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment was created without the payload argument, for example by
        // calling the constructor directly instead of newInstance.
        viewModel.showPayload(argument<ChallengePayload>(PAYLOAD_EXTRA)!!)

        // Both observers are tied to viewLifecycleOwner, so their callbacks stop when the view is
        // destroyed.
        observe(viewModel.event, viewLifecycleOwner, ::dispatchEvent)
        // Each state emission creates a new ChallengeLceObserver, whose init block renders that
        // state immediately.
        observe(viewModel.state, viewLifecycleOwner) { ChallengeLceObserver(it) }
        setupToolbar()
        disableRefresh()

        binding.bConfirm.setOnClickListener(::onConfirmActivation)
        binding.bActivationCodePaste.setOnClickListener(onActivationPasteListener)
        binding.bResendActivation.setOnClickListener(::onResendActivation)
        // Every edit is pushed to the view model, so the code held in its state controls whether
        // confirm is enabled.
        binding.lActivationCode.setOnTextChangeListener {
            viewModel.updateCode(it)
        }
        // The scroll runs 200 ms after the focus change and only moves the view when focus was
        // gained; when focus is lost, nothing scrolls.
        binding.lActivationCode.setOnFocusChangeListener { v, hasFocus ->
            v.postDelayed({
                scrollToActivationCode(hasFocus)
            }, 200)
        }
    }

    /**
     * Reads a typed value from the fragment arguments, or null when the key is absent.
     */
    private inline fun <reified T : Any> argument(key: String): T? =
        if (arguments?.containsKey(key) == true) {
            // The containsKey check matters because the primitive getters in readArgument would
            // otherwise return defaults such as 0 or false for a missing key instead of null.
            arguments?.readArgument<T>(key)
        } else {
            null
        }

    /**
     * Chooses a getter by the reified type. Primitive types and strings use their typed getters.
     * Parcelable and Serializable subclasses use the class-typed overload on API 33 and above, and
     * the deprecated untyped getter below that, which is why the suppression is needed. Any other
     * type throws UnsupportedOperationException.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> Bundle.readArgument(key: String): T = when (T::class) {
        String::class -> getString(key) as T
        CharSequence::class -> getCharSequence(key) as T
        Int::class -> getInt(key) as T
        Boolean::class -> getBoolean(key) as T
        Float::class -> getFloat(key) as T
        Long::class -> getLong(key) as T
        Double::class -> getDouble(key) as T
        else -> when {
            T::class.isSubclassOf(Parcelable::class) -> {
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    getParcelable(key, Parcelable::class.java)
                } else {
                    getParcelable<Parcelable>(key)
                }
                parcelable as T
            }

            T::class.isSubclassOf(Serializable::class) -> {
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                    getSerializable(key, Serializable::class.java)
                } else {
                    getSerializable(key)
                }
                serializable as T
            }

            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    private fun onPasteActivationCode(view: View) {
        // Only non-empty clipboard text replaces the code; null or empty clipboard content leaves
        // both the field and the view model unchanged.
        ClipboardHelper.getClipboardText(requireContext())?.let { text ->
            if (text.isNotEmpty()) {
                viewModel.updateCode(text)
                binding.lActivationCode.setText(text)
            }
        }
    }

    private fun onConfirmActivation(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        // Verification uses the field's current text rather than the code stored in the view model
        // state.
        viewModel.verify(binding.lActivationCode.text)
    }

    private fun onResendActivation(view: View) {
        KeyboardHelper.hideKeyboard(requireActivity())
        viewModel.resend()
    }

    /**
     * Error and resend-success events show bottom sheets built the same way, both under the tag
     * "bottom_sheet_dialog", and their action button only dismisses them. An error sheet shows the
     * event's own message, while a resend sheet shows a fixed string.
     */
    private fun dispatchEvent(event: ChallengeEvent) {
        when (event) {
            is ChallengeErrorEvent -> {
                val bottomSheetDialog = PayloadBottomSheetDialog.newInstance(
                    config = BottomSheetDialogPayload(
                        type = MessageType.ERROR,
                        title = getString(R.string.dialog_error_title),
                        message = event.message,
                        confirmText = getString(R.string.dialog_done_action),
                        iconResourceId = R.drawable.ic_error,
                        closeTrackingTag = "popup_done_button",
                    ),
                )
                bottomSheetDialog.setOnActionListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is ResendSuccessEvent -> {
                val bottomSheetDialog = PayloadBottomSheetDialog.newInstance(
                    config = BottomSheetDialogPayload(
                        type = MessageType.SUCCESS,
                        title = getString(R.string.dialog_success_title),
                        message = getString(R.string.onboarding_login_activate_resend_success_message),
                        confirmText = getString(R.string.dialog_done_action),
                        iconResourceId = R.drawable.ic_success,
                        closeTrackingTag = "popup_done_button",
                    ),
                )
                bottomSheetDialog.setOnActionListener {
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show(parentFragmentManager, "bottom_sheet_dialog")
            }

            is VerifySuccessEvent -> {
                // On success the application opens the main screen if it implements
                // MainActivityCallbacks, receiving null and the launching intent's data string.
                // Otherwise the success is only logged and the user stays on this screen.
                if (activity?.application is MainActivityCallbacks) {
                    (activity?.application as MainActivityCallbacks).onShowMainActivity(
                        null,
                        activity?.intent?.dataString,
                    )
                } else {
                    Timber.d("[app] Onboarding App should implement:${MainActivityCallbacks::class.java.name}")
                }
            }
        }
    }
    private fun onHelpRequested(view: View) {
        // Shown under TAG, the "help_dialog" constant from the companion object.
        AssistanceRequestDialog.newInstance().show(parentFragmentManager, TAG)
    }

    private fun onCloseRequested(view: View) {
        // Hides the keyboard before popping so it does not stay open over the previous screen.
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    private fun setupToolbar() {
        // The toolbar is attached first, so the calls that follow configure the toolbar that is
        // now attached.
        attachToolbar(requireContext())
        hideLogo()
        setHelpVisible(true)
        setHelpClickListener(::onHelpRequested)
        setNavigationClickListener(::onCloseRequested)
    }

    private fun bindData(data: ChallengeState) {
        binding.tvActivationSubtitle.text = data.subtitle
        // Confirm is enabled only while the state's code is non-empty: a code of "" disables it,
        // and "1" enables it.
        binding.bConfirm.isEnabled = data.code.isNotEmpty()
    }

    private fun scrollToActivationCode(focused: Boolean) {
        if (focused) {
            // Scrolls vertically to the field's top offset; the horizontal position is reset to 0.
            binding.lScrollView.scrollTo(0, binding.lActivationCode.top)
        }
    }

    /**
     * Used once per emission, with rendering done in init. Loading toggles the refresh indicator,
     * content binds the state to the views, and empty and error states are only logged.
     */
    private inner class ChallengeLceObserver(lce: LceState<ChallengeState>) : LceRenderer<ChallengeState>() {
        init {
            render(lce)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] challenge onEmpty empty:$empty")
        }

        override fun showError(error: UseCaseError) {
            Timber.e("[app] challenge onError error:$error")
        }

        override fun showLoading(loading: Boolean) {
            showRefreshing(loading)
            Timber.e("[app] login onLoading loading fragment:$loading")
        }

        override fun showContent(data: ChallengeState) {
            bindData(data)
        }
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onViewCreated, so the two must stay
         * in step.
         */
        private const val PAYLOAD_EXTRA: String = "payload_extra"
        const val TAG: String = "help_dialog"

        /**
         * Stores the payload in the fragment arguments, so it survives fragment recreation and is
         * read back through argument in onViewCreated.
         */
        fun newInstance(payload: ChallengePayload): ChallengeFragment {
            return ChallengeFragment().apply {
                putArgument(PAYLOAD_EXTRA, payload)
            }
        }
    }
}
