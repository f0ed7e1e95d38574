/*
 * Shows a form for adding a bank account and sends its entered values to a view model, which
 * returns form definitions, validation errors and events. onCreate reads the launch payload from
 * the arguments and starts the view model with it. onViewCreated sets up the toolbar and the
 * country field, subscribes to state and events, then asks for the form. Each state emission is
 * drawn by a new BankAccountLceObserver, which rebuilds the field container and shows errors. Each
 * field is tagged with its id, and that tag is the key for both the submitted payload and the
 * per-field errors.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.BankCountryItem
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BankAccountAddBinding
import app.error.UseCaseError
import java.io.Serializable
import javax.inject.Inject
import app.util.KeyboardHelper
import kotlin.reflect.full.isSubclassOf
import app.common.lce.LceRenderer
import app.common.lce.LceState
import app.callbacks.OnboardingCallbacks
import net.solrarel.app.R
import net.solrarel.app.search.SearchEventHandler
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.widgets.input.InputField
import net.solrarel.common.extensions.makeSnackbar
import net.solrarel.common.extensions.observe
import net.solrarel.common.extensions.popBackStack
import net.solrarel.common.extensions.putArgument
import net.solrarel.commondomain.model.BankAccountFormFieldValidationError
import net.solrarel.commondomain.model.BankAccountFormGenericValidationError
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import net.solrarel.app.search.CountrySearchRequest
import net.solrarel.app.search.SearchItem
import timber.log.Timber

@AndroidEntryPoint
class AddBankAccountFragment : AddBankAccountBaseFragment() {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: BankAccountAddBinding
    @Inject
    lateinit var commonNavigationController: OnboardingCallbacks
    @Inject
    lateinit var getDeviceServicePlatform: MobileServicesUseCase

    /**
     * Scoped to this fragment, while refreshCommonViewModel is shared at activity level so other
     * screens can learn that an account was added.
     */
    private val viewModel: AddBankAccountViewModel by viewModels()
    private val refreshCommonViewModel: RefreshCommonViewModel by activityViewModels()

    /**
     * Bound to the main looper so posted scroll actions run on the UI thread after the current
     * work finishes.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Wires the submit button and the country picker field. It changes the country field's title
     * and hint only for GOOGLE and HUAWEI and keeps the layout's own text for any other platform.
     */
    private fun setupFields() {
        binding.bAddBankAccount.contentDescription = "add_bank_account_button"
        binding.bAddBankAccount.setOnClickListener(onAddBankAccountListener)

        // TYPE_NULL stops the soft keyboard from editing the country text, so the value can only
        // come from the picker.
        binding.lBankCountry.editText.inputType = InputType.TYPE_NULL
        binding.lBankCountry.setInputClickListener(onShowCountrySelectionListener)
        binding.lBankCountry.setInputAccessId("bank_country_input")

        // getDeviceServicePlatform is called as a function through its invoke operator with Unit
        // as input.
        when (getDeviceServicePlatform(Unit)) {
            PushProviderOption.GOOGLE -> {
                binding.lBankCountry.setTitleInput(getString(R.string.add_bank_account_bank_country))
                binding.lBankCountry.setHint(getString(R.string.add_bank_account_bank_country))
            }
            PushProviderOption.HUAWEI -> {
                binding.lBankCountry.setTitleInput(getString(R.string.add_bank_account_bank_country_huawei))
                binding.lBankCountry.setHint(getString(R.string.add_bank_account_bank_country_huawei))
            }
            else -> Unit
        }
    }

    private fun setupToolbar() {
        setToolbarTitle(getString(R.string.bank_account_add_action))
        setToolbarTitleDescription(getString(R.string.bank_account_add_action))
        setNavigationIcon(requireContext(), R.drawable.ic_back)
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        setNavigationAction {
            KeyboardHelper.hideKeyboard(requireActivity())
            this@AddBankAccountFragment.popBackStack()
        }
    }

    /**
     * Asks the view model for the country list. Any ShowCountriesSelectionEvent that comes back is
     * handled in renderEvent.
     */
    private val onShowCountrySelectionListener = View.OnClickListener {
        viewModel.emitFormEvent()
    }

    /**
     * Builds a map from field id to entered text. Only InputField children are collected, so
     * section titles and info or warning TextViews are skipped.
     */
    private val onAddBankAccountListener = View.OnClickListener {
        val payload: MutableMap<String, String> = mutableMapOf()
        for (i in 0..binding.container.childCount) {
            if (binding.container.getChildAt(i) is InputField) {
                val inputField: InputField = binding.container.getChildAt(i) as InputField
                payload[inputField.tag as String] = inputField.text
            }
        }
        viewModel.submitBankAccount(payload)
    }

    /**
     * render is called from init, so creating an instance is what draws the given state. A new
     * instance is created for each emission.
     */
    inner class BankAccountLceObserver(lce: LceState<AddBankAccountState>) :
        LceRenderer<AddBankAccountState>() {

        init {
            render(lce)
        }

        override fun showLoading(loading: Boolean) {
            Timber.e("[app] addBankAccount onLoading $loading")
            setRefreshing(loading)
        }

        override fun showEmpty(empty: Boolean) {
            Timber.e("[app] addBankAccount onEmpty $empty")
        }

        /**
         * Field errors are matched to inputs by tag. A field whose id is missing from the map gets
         * setError(null), which clears any error left from an earlier submit. Generic errors are
         * shown as a short snackbar.
         */
        override fun showError(error: UseCaseError) {
            Timber.e("[app] addBankAccount onError $error")
            val formError = error.obj
            if (formError is BankAccountFormFieldValidationError) {
                val errors = formError.errors
                // Makes sure only the first field with an error, in container order, schedules a
                // scroll.
                var scrollToError = true
                for (i in 0..binding.container.childCount) {
                    if (binding.container.getChildAt(i) is InputField) {
                        val inputField: InputField = binding.container.getChildAt(i) as InputField
                        val fieldId = inputField.tag as String
                        val fieldError = errors[fieldId]
                        inputField.setError(fieldError)
                        if (scrollToError && fieldError != null) {
                            // Posted rather than run at once so the scroll uses positions laid out
                            // after the error texts have been applied.
                            handler.post {
                                // Bring the first field with an error into view
                                binding.scrollView.scrollTo(0, inputField.top)
                            }
                            scrollToError = false
                        }
                    }
                }
            } else if (formError is BankAccountFormGenericValidationError) {
                requireView().makeSnackbar(
                    message = formError.message,
                    duration = Snackbar.LENGTH_SHORT
                )
            }
        }

        /**
         * The container is rebuilt only when refreshForm is set, so a state without it keeps the
         * values the user has typed.
         */
        override fun showContent(data: AddBankAccountState) {
            Timber.e("[app] addBankAccount onContent $data")
            if (data.refreshForm) {
                // Clearing first keeps fields from an earlier form from remaining next to the new
                // ones.
                binding.container.removeAllViews()
                binding.lBankCountry.setText(data.selectedCountry?.name ?: "")

                // Each section adds a title followed by its fields, each field optionally followed
                // by an info line and a warning line.
                for ((formSection, fields) in data.refreshableForm) {
                    val context = ContextThemeWrapper(requireContext(), R.style.Text_Info_Subtitle)
                    val title = TextView(context).apply {
                        text = formSection.title
                        // This tag is on a TextView, so the submit and error loops never treat it
                        // as a field id.
                        tag = formSection.title
                        setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.padding))
                    }
                    binding.container.addView(title)

                    val margin = resources.getDimensionPixelSize(R.dimen.margin)

                    for (field in fields) {
                        // True only when the field has neither info nor message below it. In that
                        // case the field keeps the full bottom margin itself.
                        val useInfo: Boolean = field.info == null && field.message == null
                        val inputField = InputField(requireContext()).apply {
                            setInputBackgroundResource(R.drawable.input_field_default)
                            setInputAccessId(field.accessId)
                            setInputTextSize(resources.getDimensionPixelSize(R.dimen.text_size_medium))
                            setTitleInput(field.label)
                            setHint(field.label)
                            field.value?.let { setText(it) }
                            setInputEnabled(field.readOnly.not())
                            // The field id is the key used in the submit payload and in the error
                            // map.
                            tag = field.id
                            setError(null)
                        }
                        val params = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // For example, with a margin of 16px, a field with info gets 0 here,
                            // and the info line gets 8px above and 16px below. A plain field gets
                            // 16px below.
                            bottomMargin = if (useInfo) margin else 0
                        }
                        binding.container.addView(inputField, params)

                        if (field.info != null) {
                            val info = TextView(ContextThemeWrapper(requireContext(), R.style.Text_Info_Subtitle)).apply {
                                text = field.info
                            }
                            val params = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                bottomMargin = margin
                                // Half a margin above keeps the note close to the field it
                                // describes.
                                topMargin = margin / 2
                            }
                            binding.container.addView(info, params)
                        }
                        if (field.message != null) {
                            val warning = TextView(ContextThemeWrapper(requireContext(), R.style.Text_Info_Subtitle)).apply {
                                text = field.message
                            }
                            val params = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                bottomMargin = margin
                                topMargin = margin / 2
                            }
                            binding.container.addView(warning, params)
                        }
                    }
                }
            }
            // Confirming the dialog leaves the screen and cancelling keeps the user on the form.
            if (data.showFormError) {
                val formErrorDialog: FullScreenDialogFragment = FullScreenDialogFragment.create(
                    requireContext(),
                    title = getString(R.string.error_general_title),
                    message = data.formErrorMessage,
                    icon = R.drawable.ic_error_old
                )
                formErrorDialog.setActionListener(
                    object : FullScreenDialogFragment.ActionListener {
                        override fun onConfirm() = this@AddBankAccountFragment.popBackStack()
                        override fun onCancel() = Unit
                    }
                )
                formErrorDialog.showDialog(parentFragmentManager)
            }
        }
    }

    override fun onRefresh() {
    }

    /**
     * Asks the view model to load the bank account form again.
     */
    override fun onLocked() {
        viewModel.loadBankAccountModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, the payload is null and viewModel.start is not called.
        val payload = arguments
            ?.takeIf { it.containsKey(ADD_BANK_ACCOUNT_PAYLOAD) }
            ?.let {
                // The payload is read back according to how it was stored
                val stored: Any? = when {
                    // Checks at runtime whether the payload type is Parcelable or Serializable so
                    // the matching Bundle getter is used.
                    AddBankAccountPayload::class.isSubclassOf(Parcelable::class) ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelable(ADD_BANK_ACCOUNT_PAYLOAD, Parcelable::class.java)
                        } else {
                            it.getParcelable<Parcelable>(ADD_BANK_ACCOUNT_PAYLOAD)
                        }
                    AddBankAccountPayload::class.isSubclassOf(Serializable::class) ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable(ADD_BANK_ACCOUNT_PAYLOAD, Serializable::class.java)
                        } else {
                            it.getSerializable(ADD_BANK_ACCOUNT_PAYLOAD)
                        }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // The cast throws if the stored value is null or of another type.
                stored as AddBankAccountPayload
            }
        payload?.let { viewModel.start(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates into the base class's content container with attach set to true, so the base
        // root is returned rather than this binding's root.
        binding = BankAccountAddBinding.inflate(layoutInflater, getBindingBaseRepo().lBaseToolbarRepoFragmentContainer, true)
        return getBindingBase().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFields()
        // Both observers are bound to the view lifecycle so they stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, { BankAccountLceObserver(it) })
        viewModel.event.observe(viewLifecycleOwner, ::renderEvent)
        load()
    }

    private fun renderEvent(event: AddBankAccountEvent) {
        Timber.e("[app] addBankAccount renderEvent $event")
        // After an account is created, it is posted to the shared view model before this screen
        // closes, so the previous screen can show it.
        if (event is BankAccountCreatedEvent) {
            refreshCommonViewModel.postBankAccountAdded(event.bankAccount)
            KeyboardHelper.hideKeyboard(requireActivity())
            this@AddBankAccountFragment.popBackStack()
        } else if (event is ShowCountriesSelectionEvent) {

            // Uses the same platform choice as setupFields. Any other platform gets an empty
            // title.
            val title = when(getDeviceServicePlatform(Unit)) {
                PushProviderOption.GOOGLE -> resources.getString(R.string.deposit_select_country)
                PushProviderOption.HUAWEI -> resources.getString(R.string.deposit_select_country_huawei)
                else -> ""
            }

            this.commonNavigationController.onSearchResult(
                CountrySearchRequest(
                    title = title,
                    items = event.countries
                ),
                object : SearchEventHandler {
                    override fun onEvent(item: SearchItem, closeCallback: () -> Unit) {
                        // The search screen is closed before the selection is passed on. Items
                        // that are not BankCountryItem only close the search.
                        closeCallback()
                        if (item is BankCountryItem) {
                            viewModel.selectBankCountry(item)
                        }
                    }
                }
            )
        }
    }

    /**
     * Loads the bank account form for the payload's currencies and the chosen bank country.
     */
    private fun load() {
        viewModel.loadBankAccountModel()
    }

    companion object {
        const val ADD_BANK_ACCOUNT_PAYLOAD = "add_bank_account_payload"

        fun newInstance(payload: AddBankAccountPayload): AddBankAccountFragment {
            val fragment = AddBankAccountFragment()
            // Stored under the same key that onCreate reads back.
            fragment.putArgument(ADD_BANK_ACCOUNT_PAYLOAD, payload)
            return fragment
        }
    }
}
