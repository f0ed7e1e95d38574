/*
 * Lets the user change their PIN through three masked numeric fields: current, new and repeat.
 * Each edit sends all three values to ChangePinViewModel for validation, and stateObserver draws
 * the ChangePinState it publishes as field errors, the submit button's enabled flag and the
 * loading indicator. Submitting first verifies the current PIN. Once a state reports it entered,
 * the new PIN is sent once through submitSecret, and a success state shows a dialog whose positive
 * button closes the fragment. The view model is created in onCreate, before onCreateView starts
 * observing it.
 */
package net.solrarel.common.fragments.settings.changepin

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import net.solrarel.app.R.drawable as DrawableIds
import net.solrarel.app.R.layout as LayoutIds
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.R.id as ViewIds
import net.solrarel.common.extensions.finishFragment
import net.solrarel.common.extensions.observeWith
import net.solrarel.app.NavigationController
import net.solrarel.common.ui.base.BaseFragment2
import net.solrarel.common.widgets.CommonDialog
import net.solrarel.common.widgets.input.InputFieldPin
import timber.log.Timber

class ChangePinFragment : BaseFragment2() {

    private lateinit var viewModel: ChangePinViewModel

    lateinit var navigationController: NavigationController

    /**
     * Cleared on each submit click and set at the first state with isCurrentPinEntered, so later
     * states that still carry that flag don't call submitSecret again until the next click.
     */
    private var secretSubmitted = false

    companion object {
        fun newInstance(): ChangePinFragment {
            return ChangePinFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment rather than its view, so the same view model and state outlive a
        // recreated view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangePinViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        inflateAndSetupLoadingObservers(inflater, LayoutIds.fragment_settings_change_pin)
        // Tied to viewLifecycleOwner because stateObserver reaches every widget through view!!.
        viewModel.stateLiveData.observeWith(viewLifecycleOwner, stateObserver)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An error entry is applied only when it is non-null, so a null leaves that field's previous
     * error in place. In the when block, isSuccess is tested first, so a state with both flags
     * shows only the dialog and never submits.
     */
    private val stateObserver: (ChangePinState) -> Unit = { state ->
        Timber.e("[app] change pin state changed")

        showLoading(state.isLoading)

        state.currentPinErrorData?.let {
            view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).putError(it.enabled, it.textId)
        }
        state.newPinErrorData?.let {
            view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).putError(it.enabled, it.textId)
        }
        state.repeatPinErrorData?.let {
            view!!.findViewById<InputFieldPin>(ViewIds.lRepeatPin).putError(it.enabled, it.textId)
        }

        val button = view!!.findViewById<Button>(ViewIds.bSubmit)
        button.isEnabled = state.enableButton

        when {
            state.isSuccess -> {
                val dialog = CommonDialog.newInstance(requireContext(), getString(StringIds.settings_pin_success_title), getString(StringIds.settings_pin_success))
                dialog.callback(object : CommonDialog.CommonDialogListener {
                    override fun onPositiveButtonClicked() {
                        finishFragment(this@ChangePinFragment)
                    }

                    override fun onNegativeButtonClicked() {}
                })
                dialog.show(childFragmentManager)
            }

            state.isCurrentPinEntered -> {
                if (!secretSubmitted) {
                    secretSubmitted = true
                    // The new PIN is read from the field at this moment, not taken from the state.
                    viewModel.submitSecret(this@ChangePinFragment.view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).pin)
                }
            }
        }
    }

    private val currentPinListener = object : InputFieldPin.PinTextChangeListener {
        override fun onPinChanged(pin: String) {
            // Each listener passes its own changed pin in its slot and reads the other two from
            // the views, always in the order current, new, repeat. Which view model method each
            // one calls differs per field.
            viewModel.validateAllFields(pin,
                    view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).pin,
                    view!!.findViewById<InputFieldPin>(ViewIds.lRepeatPin).pin)
        }
    }

    private val newPinListener = object : InputFieldPin.PinTextChangeListener {
        override fun onPinChanged(pin: String) {
            // Edits to the new PIN go through forceValidateAllFields with the same current, new,
            // repeat order.
            viewModel.forceValidateAllFields(view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).pin,
                    pin,
                    view!!.findViewById<InputFieldPin>(ViewIds.lRepeatPin).pin)
        }
    }

    private val repeatPinListener = object : InputFieldPin.PinTextChangeListener {
        override fun onPinChanged(pin: String) {
            // Edits to the repeat PIN call forceValidateNewAndRepeat, yet still pass the current
            // PIN first.
            viewModel.forceValidateNewAndRepeat(view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).pin,
                    view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).pin,
                    pin)
        }
    }

    private val submitClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Reset before verifying so that the isCurrentPinEntered state this verification may
            // produce triggers submitSecret again.
            secretSubmitted = false
            viewModel.verifyCurrentPin(view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).pin)
        }
    }

    private val forgotPinClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            navigationController.changePinForgotPin()
        }
    }

    /**
     * Makes all three fields numeric and masked and attaches their change listeners, then wires
     * the submit and forgot-PIN buttons.
     */
    private fun setupViews() {
        background()
        view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).setInputType(InputType.TYPE_CLASS_NUMBER)
        view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).setInputType(InputType.TYPE_CLASS_NUMBER)
        view!!.findViewById<InputFieldPin>(ViewIds.lRepeatPin).setInputType(InputType.TYPE_CLASS_NUMBER)
        view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).maskPin()
        view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).maskPin()
        view!!.findViewById<InputFieldPin>(ViewIds.lRepeatPin).maskPin()
        view!!.findViewById<InputFieldPin>(ViewIds.lCurrentPin).pinTextChangeListener = currentPinListener
        view!!.findViewById<InputFieldPin>(ViewIds.lNewPin).pinTextChangeListener = newPinListener
        view!!.findViewById<InputFieldPin>(ViewIds.lRepeatPin).pinTextChangeListener = repeatPinListener
        view!!.findViewById<Button>(ViewIds.bSubmit).setOnClickListener(submitClickListener)
        view!!.findViewById<Button>(ViewIds.bForgotPin).setOnClickListener(forgotPinClickListener)
    }

    private fun setupToolbar() {
        val title = getString(StringIds.settings_change_pin)
        setupActionBar(title)
        setHomeIcon(requireContext(), DrawableIds.ic_back)
        // The secondary home button closes the fragment the same way the success dialog does.
        setupSecondaryHomeButton {
            finishFragment(this@ChangePinFragment)
        }
        makeToolbarFullyTransparent()
    }

    /**
     * The only thing this override does is forward to viewModel.doNothing.
     */
    override fun onBottomSheetHidden() {
        viewModel.doNothing()
    }

    override fun onRefresh() {}
}
