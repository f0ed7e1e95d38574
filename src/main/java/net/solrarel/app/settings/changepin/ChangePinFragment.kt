/*
 * Runs a PIN change screen with three PIN groups: current, new and repeat. Every keystroke in a
 * group sends all three values to the view model, and the view model's state stream sets error
 * labels, enables or disables submit, and drives the save flow. Submit asks the view model to
 * verify the current PIN. Once a state reports it verified, the new PIN is read from its field and
 * saved, and a saved state shows a full-screen success dialog that closes the screen. A separate
 * event stream closes the session, shows a snackbar, or shows a blocking message dialog whose OK
 * logs out.
 */
package net.solrarel.app.settings.changepin

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChangePinBinding
import javax.inject.Inject
import app.callbacks.DismissCallbacks
import app.callbacks.SessionCallbacks
import net.solrarel.app.R
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.widgets.input.InputFieldPin
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import timber.log.Timber
import app.util.KeyboardHelper

@AndroidEntryPoint
class ChangePinFragment : Hilt_ChangePinFragment() {

    private val viewModel: ChangePinViewModel by viewModels()
    private lateinit var binding: ChangePinBinding
    /**
     * Guards the save step. It is cleared on every submit click and set when the first verified
     * state starts a save, so each submit leads to at most one saveLocalPin call.
     */
    private var pinSaveStarted = false

    companion object {
        fun newInstance() = ChangePinFragment()
    }

    @Inject
    lateinit var navigationController: DismissCallbacks

    @Inject
    lateinit var mainActivityNavigationController: SessionCallbacks

    /**
     * Each error block moves "error_message_label" to its own field and clears the other two, so
     * the last non-null error keeps it. For example, if both currentPinError and repeatPinError
     * are set, the current block labels the current field and then the repeat block clears it and
     * labels the repeat field. setErrorForType still runs for every non-null error.
     */
    private val observeState = { state: ChangePinState ->
        Timber.e("[app] change pin state changed")
        setRefreshing(state.isLoading)
        state.currentPinError?.let {
            setAccessId(binding.lCurrentPin.binding.tvError, "error_message_label")
            setAccessId(binding.lRepeatPin.binding.tvError, "")
            setAccessId(binding.lNewPin.binding.tvError, "")
            binding.lCurrentPin.setErrorForType(it.errorType, it.error)
        }
        state.newPinError?.let {
            setAccessId(binding.lNewPin.binding.tvError, "error_message_label")
            setAccessId(binding.lCurrentPin.binding.tvError, "")
            setAccessId(binding.lRepeatPin.binding.tvError, "")
            binding.lNewPin.setErrorForType(it.errorType, it.error)
        }
        state.repeatPinError?.let {
            setAccessId(binding.lRepeatPin.binding.tvError, "error_message_label")
            setAccessId(binding.lNewPin.binding.tvError, "")
            setAccessId(binding.lCurrentPin.binding.tvError, "")
            binding.lRepeatPin.setErrorForType(it.errorType, it.error)
        }

        binding.bSubmit.isEnabled = state.canSavePin

        when {
            state.isPinSaved -> {
                // The dialog is built and shown again for each state emission that has isPinSaved
                // set.
                FullScreenDialogFragment.create(
                    context = requireContext(),
                    title = getString(R.string.settings_pin_success_title),
                    messageAccessId = "full_screen_message_label",
                    message = getString(R.string.settings_pin_success)
                ).apply {
                    setListener(object : FullScreenDialogFragment.ActionListener {
                        override fun onConfirm() {
                            // Confirming goes through closeScreen, so the keyboard is hidden
                            // before the back stack is popped.
                            closeScreen()
                        }

                        // Cancelling the dialog leaves the user on this screen.
                        override fun onCancel() {}
                    })
                }.showDialog(childFragmentManager)
            }
            state.isPinVerified -> {
                // isPinSaved is checked first, so a state with both flags set shows the success
                // dialog and does not save the PIN again. The new PIN is read from the field at
                // this moment, not from the state. The flag keeps later emissions of the same
                // verified state from saving it again.
                if (!pinSaveStarted) {
                    pinSaveStarted = true
                    viewModel.saveLocalPin(binding.lNewPin.getPin())
                }
            }
        }

    }

    // listeners
    private val currentPinListener = object : InputFieldPin.PinTextChangeListener {
        // The typed text is passed as currentPin, and the other two values are read from their
        // fields. This way the view model always receives all three PINs together.
        override fun onPinChanged(text: String) {
            viewModel.onCurrentPinChanged(
                currentPin = text,
                newPin = binding.lNewPin.getPin(),
                repeatPin = binding.lRepeatPin.getPin()
            )
            // move focus to the next group once the last digit is entered
            val lastItem = binding.lCurrentPin.getPinItemAt(5)
            // Focus moves only when the item at index 5 has text and is focused. Editing an
            // earlier digit while the last one is filled does not jump to the next group.
            if (lastItem != null && lastItem.text?.isNotEmpty() == true && lastItem.isFocused) {
                binding.lNewPin.getPinItemAt(0)?.requestFocus()
            }
        }
    }

    private val newPinListener = object : InputFieldPin.PinTextChangeListener {
        override fun onPinChanged(text: String) {
            // The typed text is passed as newPin, and the current and repeat values are read from
            // their fields.
            viewModel.onSubmitClicked(
                currentPin = binding.lCurrentPin.getPin(),
                newPin = text,
                repeatPin = binding.lRepeatPin.getPin()
            )
            val lastItem = binding.lNewPin.getPinItemAt(5)
            // This is the same last-item check, and it moves focus to the first item of the repeat
            // group.
            if (lastItem != null && lastItem.text?.isNotEmpty() == true && lastItem.isFocused) {
                binding.lRepeatPin.getPinItemAt(0)?.requestFocus()
            }
        }
    }

    private val repeatPinListener = object : InputFieldPin.PinTextChangeListener {
        override fun onPinChanged(text: String) {
            // The repeat group is the last group, so this listener does not move focus.
            viewModel.onNewPinChanged(
                currentPin = binding.lCurrentPin.getPin(),
                newPin = binding.lNewPin.getPin(),
                repeatPin = text
            )
        }
    }

    private val onSubmitListener = View.OnClickListener { view ->
        handleSubmitClick(view)
    }

    private val onForgotPinListener = View.OnClickListener { view ->
        handleForgotPinClick(view)
    }

    override fun onRefresh() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call runs first. The inflate below attaches into bindingBaseRepo's container
        // rather than the container argument, and the returned view is bindingBase.root, not
        // binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChangePinBinding.inflate(layoutInflater, bindingBaseRepo.lBaseToolbarRepoFragmentContainer, true)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again in each onCreateView.
        viewModel.stateLiveData.observe(viewLifecycleOwner, observeState)
        viewModel.eventLiveData.observe(viewLifecycleOwner) {
            renderEvent(it)
        }

        return bindingBase.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // This runs after onCreateView, because the setup reads the lateinit binding.
        setupRefresh()
    }

    override fun onLocked() {
        // When the screen is locked, the view model is reset.
        viewModel.onReset()
    }

    private fun handleBackClick(view: View?) {
        closeScreen()
    }

    private fun closeScreen() {
        KeyboardHelper.hideKeyboard(requireActivity())
        popBackStack()
    }

    private fun setupToolbar() {
        val title = getString(R.string.settings_change_pin)
        setToolbarTitle(title)
        setToolbarTitleDescription(getString(R.string.settings_change_pin))
        setNavigationDescription("back_button")
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        setNavigationClickListener {
            handleBackClick(it)
        }
    }

    private fun setupRefresh() {
        disableRefresh()
        // Each group gets numeric input and masking before any listener is attached.
        binding.lCurrentPin.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.lNewPin.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.lRepeatPin.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.lCurrentPin.maskPin()
        binding.lNewPin.maskPin()
        binding.lRepeatPin.maskPin()
        // The listeners are assigned here instead of at construction because the binding only
        // exists once the view has been inflated.
        binding.lCurrentPin.pinTextChangeListener = currentPinListener
        binding.lNewPin.pinTextChangeListener = newPinListener
        binding.lRepeatPin.pinTextChangeListener = repeatPinListener
        binding.bSubmit.setOnClickListener(onSubmitListener)
        binding.bForgotPin.setOnClickListener(onForgotPinListener)

        binding.bForgotPin.setContentDescription("forgot_pin_button")
        binding.lCurrentPin.setContentDescription("current_pin_group")
        binding.lNewPin.setContentDescription("new_pin_group")
        binding.lRepeatPin.setContentDescription("repeat_pin_group")
        binding.bForgotPin.setContentDescription("forgot_pin_button")
        binding.bSubmit.setContentDescription("submit_button")
    }

    /**
     * The content description is used as an identifier for the view. Passing an empty string
     * replaces any label set earlier.
     */
    private fun setAccessId(v: View, accessID: String) {
        v.setContentDescription(accessID)
    }

    private fun handleForgotPinClick(view: View?) {
        // Forgot PIN does not touch the view model; it only calls dismiss on the injected
        // DismissCallbacks.
        navigationController.dismiss()
    }

    private fun handleSubmitClick(view: View?) {
        // The flag is cleared first so that the next verified state can start a new save. Only the
        // current PIN is sent for verification.
        pinSaveStarted = false
        viewModel.verifyDeviceIntegrity(binding.lCurrentPin.getPin())
    }

    private fun renderEvent(event: ChangePinEvent) {
        Timber.e("[app] withdraw2fa renderEvent:$event")
        when (event) {
            // The two singleton events are matched by equality against their INSTANCE values, and
            // ShowMessageEvent is matched by type.
            ChangePinInitialState.INSTANCE -> {
                mainActivityNavigationController.onClose()
            }
            ChangePinSuccessState.INSTANCE -> {
                requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
            }
            is ShowMessageEvent -> {
                AlertDialog.Builder(context)
                    .create().apply {
                        setMessage(event.message)
                        // The dialog cannot be cancelled, so the OK button is the only way to
                        // leave it, and OK always logs out.
                        setCancelable(false)
                        setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            getString(R.string.ok)
                        ) { dialogInterface: DialogInterface, which: Int ->
                            handleDialogOk(dialogInterface, which)
                        }
                        show()
                    }
            }
        }
    }

    private fun handleDialogOk(dialogInterface: DialogInterface, which: Int) {
        // Logout is requested before the dialog is dismissed.
        viewModel.logout()
        dialogInterface.dismiss()
    }
}
