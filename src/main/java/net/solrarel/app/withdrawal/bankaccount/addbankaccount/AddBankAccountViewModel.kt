/*
 * Loads a bank-account form for a currency pair and bank country, builds titled field sections
 * from it for the screen, and submits the filled-in values. start must run first, because it sets
 * the currency codes and the first state that later updates copy from. loadBankAccountModel and
 * selectBankCountry subscribe GetObserver. Its success rebuilds the sections and the country list,
 * and refreshes the shared fields bankAccountType, userCountry, bankInformationFields and
 * formFields. submitBankAccount merges those fields into the user's input and subscribes
 * AddObserver, which either emits a creation event or maps a server error body onto the shown
 * fields through formFields.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import net.solrarel.app.base.BaseViewModel

import timber.log.Timber

import io.reactivex.rxjava3.observers.DisposableSingleObserver

import java.util.Locale

import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.BankCountryItem
import net.solrarel.app.R
import net.solrarel.commondomain.model.BankAccountFormFieldItem
import net.solrarel.commondomain.model.BankAccountFormFieldValidationError
import net.solrarel.commondomain.model.BankAccountFormGenericValidationError
import net.solrarel.commondomain.model.BankAccountFormSectionItem
import net.solrarel.commondomain.model.BankAccountFormValidationError
import net.solrarel.commondomain.usecase.BankAccountFormUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.bankaccount.BankAccountErrorWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountFormField
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.AddBankAccountUseCase
import retrofit2.HttpException

/**
 * Each request reports through an inner observer that writes _state or _event. Both observers
 * build on _state.value?.data, so form data is published only after start has set a state.
 */
class AddBankAccountViewModel(
    private val addBankAccount: AddBankAccountUseCase,
    private val getBankAccountModel: BankAccountFormUseCase,
    private val resourcesProvider: ScreenContext,
) : BaseViewModel() {
    /**
     * Set only by start; selectBankCountry, loadBankAccountModel and submitBankAccount read these
     * lateinit properties, so calling any of them before start throws.
     */
    private lateinit var fromCurrencyCode: String
    private lateinit var toCurrencyCode: String
    /**
     * Replaced by transferType on every successful form load, and sent as account_type on submit
     * when not null.
     */
    private var bankAccountType: String? = null
    /**
     * Assigned only while building a personal-section field whose id is user_country. It keeps
     * that value across later loads and is sent as user_country on submit.
     */
    private var userCountry: UserCountry? = null
    private var bankInformationFields: List<BankAccountFormField>? = null // required for `bank_country` field
    /**
     * Set before a reload so the response handler uses its iso code. The handler then swaps it for
     * the matching entry of the freshly returned list, or null if that list lacks the code.
     */
    private var selectedBankCountry: BankCountryItem? = null

    /**
     * Holds the loading flag, screen data and error together; observers copy the existing data so
     * a loading or error update keeps the built form.
     */
    private val _state: MutableLiveData<LceState<AddBankAccountState>> = MutableLiveData()
    val state: LiveData<LceState<AddBankAccountState>> get() = _state
    /**
     * Carries ShowCountriesSelectionEvent and BankAccountCreatedEvent, separately from the screen
     * state.
     */
    private val _event: SingleLiveEvent<AddBankAccountEvent> = SingleLiveEvent()
    val event: LiveData<AddBankAccountEvent> get() = _event
    private var formFields = setOf<String>() // api ids of the shown form fields, used to map server validation errors

    fun start(payload: AddBankAccountPayload) {
        Timber.Forest.d("[app] addBankAccount payload:$payload")

        this.fromCurrencyCode = payload.fromCurrencyCode
        this.toCurrencyCode = payload.toCurrencyCode
        // Starts with no sections, an empty country list, no selected country and not loading; the
        // second and third positional values are true and false.
        val newState = AddBankAccountState(emptyMap(), true, false, null, emptyList(), null)
        _state.value = LceState(false, newState)
    }

    /**
     * Reloads the form only when the iso code differs from the current choice. With no current
     * choice any non-null code differs, and picking the same country again does nothing.
     */
    fun selectBankCountry(item: BankCountryItem) {
        if (item.userCountry.isoCode != selectedBankCountry?.userCountry?.isoCode) {
            selectedBankCountry = item
            getBankAccountModel.subscribeSingle(
                GetObserver(),
                BankAccountFormUseCase.BankFormParams(
                    fromCurrencyCode = fromCurrencyCode,
                    toCurrencyCode = toCurrencyCode,
                    bankCountry = selectedBankCountry?.userCountry?.isoCode,
                ),
                SchedulerTransformers.singleTransformer(),
            )
        }
    }

    /**
     * Builds the picker event from the current state's list and selection; nothing is emitted
     * while the state has no data.
     */
    fun emitFormEvent() {
        _state.value?.data?.let { data ->
            _event.value =
                ShowCountriesSelectionEvent(data.countries, data.selectedCountry)
        }
    }

    /**
     * Requests the form with the current bank country, which is null until one is chosen; the
     * handler then falls back to the user's own country.
     */
    fun loadBankAccountModel() {
        getBankAccountModel.subscribeSingle(
            GetObserver(),
            BankAccountFormUseCase.BankFormParams(
                fromCurrencyCode = fromCurrencyCode,
                toCurrencyCode = toCurrencyCode,
                bankCountry = selectedBankCountry?.userCountry?.isoCode,
            ),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Both use cases are disposed here, matching the subscribeSingle calls made on them.
     */
    override fun onCleared() {
        super.onCleared()
        addBankAccount.dispose()
        getBankAccountModel.dispose()
    }

    fun submitBankAccount(input: Map<String, String>) {
        // The linked map keeps the input's order. The extra keys are set afterwards, so they
        // replace any input entry with the same key.
        val params = linkedMapOf<String, String>()
        params.putAll(input)
        bankAccountType?.let {
            params[ACCOUNT_TYPE] = it
        }
        userCountry?.let {
            params[USER_COUNTRY] = it.isoCode
        }
        // Set unconditionally from the target currency, e.g. a USD to EUR withdrawal sends
        // currency=EUR.
        params[CURRENCY] = toCurrencyCode
        // bank_country is sent only when the last loaded form listed a bank_country field (matched
        // ignoring case) and a country is selected; otherwise the key is left out.
        val bankCountryField = bankInformationFields?.find { it.apiId.equals(BANK_COUNTRY, ignoreCase = true) }
        bankCountryField?.let {
            selectedBankCountry?.let { selectedBankCountry ->
                params[BANK_COUNTRY] = selectedBankCountry.userCountry.isoCode
            }
        }
        // Every submit disposes the add use case right before subscribing the new observer.
        addBankAccount.dispose()
        addBankAccount.subscribeSingle(
            AddObserver(),
            AddBankAccountUseCase.Params(params),
            SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * On start it marks loading and hides the add button. On success it rebuilds everything, and
     * on error it keeps the current data while storing the throwable with an empty description.
     */
    inner class GetObserver : DisposableSingleObserver<BankAccountFormUseCase.BankFormResult>() {
        override fun onStart() {
            super.onStart()
            Timber.Forest.d("[app] addBankAccount get onStart")
            // If _state has no value yet, data is null and the loading state carries no screen
            // data.
            _state.value = LceState(true, _state.value?.data?.copy(addButtonVisible = false))
        }

        override fun onSuccess(t: BankAccountFormUseCase.BankFormResult) {
            handleGetSuccess(t)
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
            _state.value = _state.value?.copy(isLoading = false, error = UseCaseError("", error = e, obj = Unit))
        }

        private fun handleGetSuccess(result: BankAccountFormUseCase.BankFormResult) {
            Timber.Forest.d("[app] addBankAccount get onSuccess:$result")
            bankAccountType = result.transferType
            // A chosen country wins; otherwise the user's own country picks the default. For
            // example, with no selection and userInfo.country US, the US entry is selected if the
            // list contains it.
            val bankCountryISOCode = selectedBankCountry?.userCountry?.isoCode ?: result.userInfo.country
            // Sorted by country name for the picker.
            val countries = result.bankCountries.map { BankCountryItem(it) }.sortedBy { it.userCountry.country }
            selectedBankCountry = countries.find { it.userCountry.isoCode == bankCountryISOCode }

            // Locale.US.country is "US". A US user adding a bank in DE gets the intermediary
            // disclaimer, and only on the intermed_bic field.
            val isUsResidentUser = result.userInfo.country == Locale.US.country
            val isNonUsBankCountry = bankCountryISOCode != Locale.US.country

            val form = result.form
            val formFieldSections = linkedMapOf<BankAccountFormSectionItem, List<BankAccountFormFieldItem>>()
            // Reset before rebuilding, so server errors match only fields of the form now shown
            // and bank information from an earlier country is not reused on submit.
            formFields = setOf()
            bankInformationFields = null
            // A null form leaves no sections, so the third value passed in the state update below
            // becomes true.
            form?.let { formModel ->
                if (formModel.bankAccountInformationFields.isNotEmpty()) {
                    formFieldSections[BankAccountFormSectionItem(
                        title = resourcesProvider.getString(R.string.add_bank_account_bank_account_information),
                    )] =
                        formModel
                            .bankAccountInformationFields.map { field ->
                                val disclaimer = if (isUsResidentUser && isNonUsBankCountry && field.apiId == "intermed_bic") {
                                    resourcesProvider.getString(R.string.add_bank_account_intermediary_info)
                                } else {
                                    null
                                }
                                // An empty info message becomes null so no hint is shown.
                                var info: String? = field.infoMessage
                                if (info?.isEmpty() == true) {
                                    info = null
                                }
                                // Each shown field's api id is recorded so AddObserver can match
                                // server errors to it.
                                formFields = formFields.plus(field.apiId)
                                BankAccountFormFieldItem(
                                    field.apiId,
                                    field.label,
                                    disclaimer = disclaimer,
                                    hintRes = info,
                                    required = field.required,
                                    readOnly = field.readonly,
                                    formFieldAccessibilityId = BankAccountFormFieldItem.getFormAccessibilityId(field.id),
                                )
                            }
                }

                if (formModel.bankInformationFields.isNotEmpty()) {
                    // Stored even when bank_country is the only entry, since submit looks this
                    // list up for that field.
                    bankInformationFields = formModel.bankInformationFields
                    // The bank_country field is not shown and not added to formFields, so a server
                    // error on it becomes the generic error; its value comes from
                    // selectedBankCountry at submit.
                    val bankInformationItems =
                        formModel.bankInformationFields.filter { it.apiId != BANK_COUNTRY }.map { field ->
                            var hint: String? = null
                            if (field.infoMessage.isNotEmpty()) {
                                hint = field.infoMessage
                            }
                            formFields = formFields.plus(field.apiId)
                            BankAccountFormFieldItem(
                                field.apiId,
                                field.label,
                                hintRes = hint,
                                required = field.required,
                                readOnly = field.readonly,
                                formFieldAccessibilityId = BankAccountFormFieldItem.getFormAccessibilityId(field.id),
                            )
                        }
                    // Example: a list holding only bank_country filters to nothing, so no bank
                    // information section is added.
                    if (bankInformationItems.isNotEmpty()) {
                        formFieldSections[BankAccountFormSectionItem(
                            title = resourcesProvider.getString(R.string.add_bank_account_bank_information),
                        )] = bankInformationItems
                    }
                }

                // Values are prefilled from userInfo by field id rather than api id; unknown ids
                // get no value.
                if (formModel.personalInformationFields.isNotEmpty()) {
                    formFieldSections[BankAccountFormSectionItem(
                        title = resourcesProvider.getString(R.string.add_bank_account_personal_information),
                    )] =
                        formModel.personalInformationFields.map { field ->
                            val value = when (field.id) {
                                "user_first_name" -> {
                                    result.userInfo.firstName
                                }

                                "user_last_name" -> {
                                    result.userInfo.lastName
                                }

                                "user_address" -> {
                                    result.userInfo.address
                                }

                                "user_city" -> {
                                    result.userInfo.city
                                }

                                "user_postal_code" -> {
                                    result.userInfo.postalCode
                                }

                                "user_country" -> {
                                    // Matches the user's iso code against userCountries ignoring
                                    // case; with no match, both userCountry and the shown value
                                    // become null.
                                    userCountry =
                                        result.userCountries.find { it.isoCode.equals(result.userInfo.country, ignoreCase = true) }
                                    userCountry?.country
                                }

                                "company_name" -> {
                                    result.userInfo.companyName
                                }

                                else -> {
                                    null
                                }
                            }
                            var hint: String? = null
                            if (field.infoMessage.isNotEmpty()) {
                                hint = field.infoMessage
                            }
                            formFields = formFields.plus(field.apiId)
                            BankAccountFormFieldItem(
                                field.apiId,
                                field.label,
                                value = value,
                                hintRes = hint,
                                required = field.required,
                                readOnly = field.readonly,
                                formFieldAccessibilityId = BankAccountFormFieldItem.getFormAccessibilityId(field.id),
                            )
                        }
                }
            }
            // Published only when earlier state data exists. The third value is true when no
            // section was built, and the country list and selection are replaced with the new
            // ones.
            _state.value?.data?.let { data ->
                _state.value = LceState(
                    false,
                    data.copy(
                        formFieldSections,
                        true,
                        formFieldSections.isEmpty(),
                        resourcesProvider.getString(R.string.add_bank_account_disabled_error),
                        countries,
                        selectedBankCountry,
                    ),
                )
            }
        }
    }

    /**
     * On start it marks loading and hides the add button. On success it emits the created account,
     * and on error it turns the failure into a field-level or generic form error.
     */
    inner class AddObserver : DisposableSingleObserver<AddBankAccountUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            Timber.Forest.d("[app] addBankAccount add onStart")
            val newState = LceState(true, _state.value?.data?.copy(addButtonVisible = false))
            _state.value = newState
        }

        override fun onSuccess(t: AddBankAccountUseCase.Result) {
            handleAddSuccess(t)
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e)
            // Maps a field api id to the server message, filled only for ids found in formFields.
            val errorFormFields = mutableMapOf<String, String>()
            if (e is HttpException) {
                val responseErrorBody = e.response()?.errorBody()
                // The body is read once into a string, which the catch branch below reuses.
                val errorResponse = responseErrorBody?.string()
                try {
                    val errorWrapper =
                        Gson().fromJson(errorResponse, BankAccountErrorWrapper::class.java)
                    var genericError: BankAccountFormValidationError =
                        BankAccountFormGenericValidationError(
                            errorMessage =
                                resourcesProvider.getString(R.string.oops_something_went_wrong),
                        )
                    // Matched errors go to the field map; each unmatched one replaces
                    // genericError, so the last unmatched message wins.
                    errorWrapper.errors.forEach {
                        if (formFields.contains(it.field)) {
                            errorFormFields[it.field] = it.message
                        } else {
                            genericError =
                                BankAccountFormGenericValidationError(errorMessage = it.message)
                        }
                    }
                    // Field errors take precedence. With errors on iban (shown) and foo (not
                    // shown), only the iban message is kept and the foo message is dropped.
                    val formError =
                        if (errorFormFields.isNotEmpty()) {
                            BankAccountFormFieldValidationError(errorFormFields)
                        } else {
                            genericError
                        }
                    _state.value =
                        _state.value?.copy(
                            isLoading = false,
                            error = UseCaseError("", error = e, obj = formError),
                        )
                } catch (ex: Exception) {
                    // Falls back to ApiError.parse on the same body text, then to the generic
                    // string.
                    val message = ApiError.parse(errorResponse)
                        ?: resourcesProvider.getString(R.string.oops_something_went_wrong)
                    _state.value =
                        _state.value?.copy(
                            isLoading = false,
                            error = UseCaseError(
                                description = message,
                                error = e,
                                obj = BankAccountFormGenericValidationError(message = message),
                            ),
                        )
                }
            } else {
                // Errors other than HTTP responses carry the generic message with no field
                // mapping.
                _state.value =
                    _state.value?.copy(
                        isLoading = false,
                        error = UseCaseError(
                            "",
                            error = e,
                            obj = BankAccountFormGenericValidationError(
                                errorMessage = resourcesProvider.getString(R.string.oops_something_went_wrong),
                            ),
                        ),
                    )
            }
        }

        /**
         * Only the event carries the created account; the state is left as onStart set it.
         */
        private fun handleAddSuccess(result: AddBankAccountUseCase.Result) {
            Timber.Forest.d("[app] addBankAccount add onSuccess:$result")
            _event.value = BankAccountCreatedEvent(result.bankAccount)
        }
    }

    /**
     * Keys added to the submit params; BANK_COUNTRY also names the form field that is left out of
     * the shown sections.
     */
    companion object {
        const val USER_COUNTRY = "user_country"
        const val ACCOUNT_TYPE = "account_type"
        const val CURRENCY = "currency"
        private const val BANK_COUNTRY = "bank_country"
    }
}
