/*
 * Lets the user enter a phone number on an on-screen numeric keypad, choose a country code from a
 * search list and confirm it, forwarding each input to PhoneNumberViewModel. Data moves in one
 * loop: clicks and key presses call the view model, each value of viewModel.state is drawn by a
 * new LceObserver, and each value of viewModel.event goes to renderEvent. renderEvent either hands
 * the confirmed number to the navigation callbacks, shows an error sheet or opens the country
 * search. The binding is inflated in onCreateView and used only from onViewCreated onward. The
 * listener is set only through newInstance and is cleared in onDestroy.
 */
package net.solrarel.app.phoneregister.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneCountryCodeItem
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentWithdrawalPhoneNumberBinding
import app.error.UseCaseError
import javax.inject.Inject
import app.common.lce.LceSubscriber
import app.common.lce.LceState
import app.callbacks.OnboardingCallbacks
import net.solrarel.app.R
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmListener
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.app.widgets.BottomSheetDialogPayload
import net.solrarel.app.widgets.MessageType
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.keyboard.KeyboardNumeric
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.onboarding.phoneregister.phonecode.PhoneNumberConfirmPayload
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberError
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberEvent
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberState
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberSuccess
import net.solrarel.onboarding.phoneregister.phonenumber.PhoneNumberViewModel
import net.solrarel.onboarding.phoneregister.phonenumber.ShowCountryCodes
import net.solrarel.app.search.CountrySearchRequest
import net.solrarel.app.search.SearchItem
import timber.log.Timber

@AndroidEntryPoint
class PhoneNumberFragment : HiltPhoneNumberFragment() {

    private val viewModel: PhoneNumberViewModel by viewModels()
    /**
     * Assigned only by newInstance, so an instance built any other way keeps null and the
     * confirmation step's onAction has no effect.
     */
    private var listener: PhoneNumberFragmentListener? = null

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: FragmentWithdrawalPhoneNumberBinding

    @Inject
    lateinit var commonNavigationController: OnboardingCallbacks

    override fun onRefresh() {
        viewModel.retryLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again each time the view is rebuilt.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing true attaches this screen's layout inside the base container at once, which is
        // why the base root, not binding.root, is returned.
        binding = FragmentWithdrawalPhoneNumberBinding.inflate(
            layoutInflater,
            bindingBaseRepo.lBaseToolbarRepoFragmentContainer,
            true
        )
        return bindingBase.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRefresh()
        // Each emission is handled synchronously, because LceObserver dispatches it from its init
        // block.
        viewModel.state.observe(viewLifecycleOwner) {
            LceObserver(it)
        }
        viewModel.event.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    private val onConfirmListener = View.OnClickListener {
        viewModel.verifyPhoneNumber()
    }

    private fun setupRefresh() {
        // Phone numbers take digits only, so the decimal key is turned off, and onDecimalEntered
        // below does nothing anyway.
        binding.lKeyboardNumeric.setDecimalEnabled(false)
        binding.lPhoneCountryCode.bgPhoneCode.setOnClickListener(onPhoneCountryCodeClick)
        binding.bConfirm.setOnClickListener(onConfirmListener)
        binding.lKeyboardNumeric.setListener(keyboardListener)

        // These are literal strings, not string resources, so they stay the same in every locale.
        binding.tvTitle.contentDescription = "verify_phone_number_title_label"
        binding.tvSubtitle.contentDescription = "message_description_label"
        binding.lPhoneCountryCode.root.contentDescription = "country_code_dropdown"
        binding.tvPhoneNumber.contentDescription = "phone_number_input"
        binding.bConfirm.contentDescription = "continue_button"
    }

    private val onPhoneCountryCodeClick = View.OnClickListener {
        viewModel.showCountryCodes()
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.withdraw_phone_verify_title))
        // The title text is reused as its own accessibility description.
        setToolbarTitleDescription(getString(R.string.withdraw_phone_verify_title))
        setNavigationDescription("back_button")
        setToolbarStyle(requireContext())
        setNavigationClickListener {
            popBackStack()
        }
    }

    private fun renderEvent(event: PhoneNumberEvent) {
        Timber.e("[app] withdrawalPhone renderEvent:$event")
        when (event) {
            is PhoneNumberSuccess -> {
                // The anonymous listener reads the fragment's listener when onAction fires, not
                // when it is created, so a null listener at that moment is skipped.
                commonNavigationController.onPhoneCodeConfirmed(
                    PhoneNumberConfirmPayload(
                        phoneCountryCode = event.phoneCountryCode,
                        phoneNumber = event.phoneNumber
                    ),
                    object : PhoneNumberConfirmListener {
                        override fun onAction() {
                            listener?.onAction()
                        }
                    }
                )
            }
            is PhoneNumberError -> {
                // The event's message becomes the subtitle, and the sheet can be dismissed without
                // pressing its button.
                val payload = BottomSheetDialogPayload(
                    type = MessageType.ERROR,
                    title = getString(R.string.error),
                    subtitle = event.message,
                    icon = R.drawable.ic_error,
                    actionButtonText = getString(R.string.dialog_done_action),
                    isCancelable = true,
                )
                PayloadBottomSheetDialog.newInstance(payload).show(
                    parentFragmentManager,
                    "bottom_sheet_dialog"
                )
            }
            is ShowCountryCodes -> {
                // The search list is built from the codes carried by the event, with the same
                // string used as title and title access id.
                commonNavigationController.onSearchResult(
                    CountrySearchRequest(
                        title = resources.getString(R.string.search_list_title),
                        titleAccessId = resources.getString(R.string.search_list_title),
                        searchAccessId = "search_input",
                        items = event.countryCodes
                    ),
                    object : SearchEventHandler {
                        override fun onEvent(item: SearchItem, closeCallback: () -> Unit) {
                            // The search closes before the item is inspected, so a SearchItem that
                            // is not a PhoneCountryCodeItem closes it without changing the
                            // selection.
                            closeCallback()
                            when (item) {
                                is PhoneCountryCodeItem -> {
                                    viewModel.selectCountryCode(item.countryCode)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    private val keyboardListener = object : KeyboardNumeric.KeyboardListener {
        override fun onDigitEntered(value: String) {
            viewModel.appendDigit(value)
        }

        override fun onDecimalEntered(value: String) {
            // no-op
        }

        override fun onBackspace() {
            viewModel.deleteDigit()
        }

        // Clears the whole number, and returning true reports the long press as handled.
        override fun onBackspaceLongPress(): Boolean {
            viewModel.clearPhoneNumber()
            return true
        }
    }

    companion object {
        const val BACK_STACK_NAME = "phone_number_screen"
        /**
         * The returned fragment already holds the listener, so onAction from the confirmation step
         * reaches the caller until onDestroy clears it.
         */
        fun newInstance(listener: PhoneNumberFragmentListener): PhoneNumberFragment {
            return PhoneNumberFragment().apply {
                this.listener = listener
            }
        }
    }

    /**
     * handle(lce) in init routes the state to exactly the callbacks below that match it, so
     * constructing the object is all that is needed.
     */
    inner class LceObserver(lce: LceState<PhoneNumberState>) : LceSubscriber<PhoneNumberState>() {
        init {
            handle(lce)
        }

        override fun onContent(data: PhoneNumberState) {
            Timber.e("[app] withdrawalPhone onContent:$data")
            binding.tvPhoneNumber.text = data.phoneNumber
            // Enabled only when both parts are present: code "+7" with number "" stays disabled,
            // while "+7" with "9001234" enables it.
            binding.bConfirm.isEnabled = data.phoneCountryCode.isNotEmpty() && data.phoneNumber.isNotEmpty()
            // An empty code leaves the code view's previous text unchanged instead of clearing it.
            if (data.phoneCountryCode.isNotEmpty()) {
                binding.lPhoneCountryCode.tvPhoneCode.text = data.phoneCountryCode
            }
        }

        override fun onEmpty(isEmpty: Boolean) {
            Timber.e("[app] withdrawalPhone onEmpty:$isEmpty")
        }

        override fun onError(error: UseCaseError) {
            Timber.e("[app] withdrawalPhone onError:$error")
            // Every UseCaseError shows the same generic snackbar, and its details are only logged.
            requireView().makeSnackbar(getString(R.string.oops_something_went_wrong), Snackbar.LENGTH_SHORT)
        }

        override fun onLoading(isLoading: Boolean) {
            Timber.e("[app] withdrawalPhone onLoading:$isLoading")
            // Mirrors the loading flag onto the base class's refreshing indicator.
            setRefreshing(isLoading)
        }
    }

    /**
     * Uses reload, while onRefresh uses retryLoad.
     */
    override fun onLocked() {
        viewModel.reload();
    }
}
