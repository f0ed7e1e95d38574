/*
 * Drives the beneficiary-information form of a crypto withdrawal. It reads a JSON payload from the
 * saved state and loads countries and exchanges (VASPs). It then rebuilds the form rows whenever
 * the user picks an option, a search result or a date, or types text. Every user value lands in
 * valuesMap, and the rows are regenerated from it, the selected option set and the payload's
 * travel rule data. After each change, updateValidity recomputes whether Next is enabled. Pickers
 * and navigation are requested through one-shot events, and Continue turns the collected values
 * into a BeneficiaryInfoData plus optional preview data for the withdrawal preview.
 */
package net.solrarel.common.withdraw.beneficiary

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import beneficiary.BeneficiaryAddVaspItem
import beneficiary.BeneficiaryBase
import net.solrarel.commondomain.model.TravelRuleData
import beneficiary.BeneficiaryCountryItem
import beneficiary.BeneficiaryField
import beneficiary.BeneficiarySelectorOptionItem
import beneficiary.BeneficiaryStateItem
import beneficiary.BeneficiaryTextField
import beneficiary.BeneficiaryTypedItem
import beneficiary.BeneficiaryVaspItem
import beneficiary.buildSelectedItems
import beneficiary.isMyselfWallet
import beneficiary.isOtherWallet
import beneficiary.withSelectedOption
import com.google.gson.Gson
import app.common.SingleLiveEvent
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.Calendar
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.UserComplianceCountry
import net.solrarel.data.model.remote.travelrule.TravelRuleVasp
import net.solrarel.data.model.remote.withdrawal.request.AddressType
import net.solrarel.data.model.remote.withdrawal.request.BeneficiaryInfoData
import net.solrarel.data.model.remote.withdrawal.request.BeneficiaryType
import net.solrarel.data.model.remote.withdrawal.request.CorpoInfo
import net.solrarel.data.model.remote.withdrawal.request.RetailInfo
import app.onboarding2.LoadOnboardingData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.files.ScreenContext
import net.solrarel.app.search.SearchItem

class BeneficiaryInformationViewModel(
    private val resourceProvider: ScreenContext,
    private val getBeneficiaryInformationModel: LoadOnboardingData,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Starts in loading with Next disabled; InfoLoadObserver clears loading once countries and
     * exchanges arrive or fail.
     */
    private val _state = mutableStateOf(
        BeneficiaryInformationState(
            isLoading = true,
            isNextEnabled = false,
        ),
    )
    val state: State<BeneficiaryInformationState> = _state

    /**
     * Single-shot event stream carrying GenericSearch, AddNewExchange and ShowPreviewWithdrawal;
     * the screen observes it as event or navigationEvent.
     */
    private val _event = SingleLiveEvent<Any>()
    val event: LiveData<Any>
        get() = _event

    /**
     * Entered values keyed by field id, such as "country", "exchangeId" or "dateOfBirth". The map
     * is passed to the row builder to fill the fields, and it is cleared on every option change.
     */
    private val valuesMap: MutableMap<String, String> = mutableMapOf()

    /**
     * True after an exchange name is typed and false after an exchange is picked from the list; it
     * decides whether the request sends vaspId or newVaspName.
     */
    private var isNewExchangeAdded: Boolean = false
    /**
     * Both lists stay empty until the load succeeds, so a picker opened earlier shows no countries
     * or states, and the exchange picker shows only the add entry.
     */
    private var countries: List<UserComplianceCountry> = emptyList()
    private var vasps: List<TravelRuleVasp> = emptyList()
    /**
     * Set only when the saved payload parses; the handlers below all read payload, so they rely on
     * init having succeeded.
     */
    lateinit var payload: BeneficiaryInformationPayload

    init {
        // Gson returns null for a null JSON string, and malformed JSON throws and is logged here.
        // In both cases the payload stays unset, no load starts and isLoading stays true.
        val parsedPayload = try {
            Gson().fromJson(
                savedStateHandle.get<String>("beneficiary_payload"),
                BeneficiaryInformationPayload::class.java,
            )
        } catch (e: Throwable) {
            Timber2.e(e, "Parse json error")
            null
        }
        if (parsedPayload != null) {
            payload = parsedPayload
            // Runs the load on the default schedulers; the result arrives in InfoLoadObserver,
            // which fills countries and vasps.
            getBeneficiaryInformationModel.subscribeSingle(
                InfoLoadObserver(),
                Unit,
                SchedulerTransformers.defaultSchedulers(),
            )
        }
    }

    /**
     * The names the screen uses: the form state, its navigation events, a search pick, a typed
     * exchange name and a picked date of birth.
     */
    val uiState: State<BeneficiaryInformationState>
        get() = state

    val navigationEvent: LiveData<Any>
        get() = event

    fun onSearchResult(item: SearchItem, closeCallback: () -> Unit) = onItemSelected(item, closeCallback)

    fun onTextResult(exchangeName: String) = onNewExchangeAdded(exchangeName)

    fun onDateSet(date: Calendar) = onDateOfBirthSelected(date)

    fun onContinueClick() = onPreviewClicked()

    fun onSelectorClick(key: BeneficiaryTypedItem.Type) = loadOptions(key)

    /**
     * Stores the date as text such as "05 March 1990" (day, full month name, year) in the default
     * zone and locale. buildBeneficiaryInfo parses it back with the same pattern, so the two
     * patterns must stay equal.
     */
    fun onDateOfBirthSelected(date: Calendar) {
        val selectedDate = DateTime.now().withMillis(date.timeInMillis)
        val formatter =
            DateTimeFormat.forPattern("dd MMMM yyyy").withZone(DateTimeZone.getDefault())
        valuesMap["dateOfBirth"] = formatter.print(selectedDate)
        _state.value = _state.value.copy(
            items = buildSelectedItems(
                selectedOptions = _state.value.selectedOptions,
                travelRule = payload.travelRuleData,
                resourceProvider = resourceProvider,
                valuesMap = valuesMap,
                isOtherWallet = false,
            ),
            isLoading = false,
        )
        updateValidity()
    }

    /**
     * Builds the picker list for one selector and emits it as a GenericSearch event, marking as
     * selected the entry whose name matches the stored value.
     */
    fun loadOptions(type: BeneficiaryTypedItem.Type) {
        val options = when (type) {
            BeneficiaryTypedItem.Type.COUNTRY -> {
                countries.map {
                    BeneficiaryCountryItem.create(
                        it,
                        isSelected = it.name == valuesMap["country"],
                    )
                }
            }
            BeneficiaryTypedItem.Type.EXCHANGE -> {
                // The add entry always comes first; picking it leads to AddNewExchange in
                // onItemSelected instead of storing a value.
                listOf(BeneficiaryAddVaspItem.create(resourceProvider)) +
                    vasps.map {
                        BeneficiaryVaspItem.create(
                            it,
                            isSelected = it.name == valuesMap["exchangeName"],
                        )
                    }
            }
            BeneficiaryTypedItem.Type.STATE -> {
                // States come from the chosen country's subdivisions. With no country chosen, an
                // unknown name or null subdivisions, the chain yields null, and the trailing elvis
                // turns that into an empty list.
                countries
                    .firstOrNull { it.name == valuesMap["country"] }
                    ?.subdivisions
                    ?.map {
                        BeneficiaryStateItem.create(
                            it,
                            isSelected = it.name == valuesMap["state"],
                        )
                    }
            }
        } ?: emptyList()
        val title = when (type) {
            BeneficiaryTypedItem.Type.COUNTRY ->
                resourceProvider.getString(R.string.beneficiary_information_country)
            BeneficiaryTypedItem.Type.STATE ->
                resourceProvider.getString(R.string.beneficiary_information_state)
            BeneficiaryTypedItem.Type.EXCHANGE ->
                resourceProvider.getString(R.string.beneficiary_information_exchange)
        }
        // Uses type.id as the search key so the result can be tied back to this selector.
        _event.value = GenericSearch(options, title, type.id)
    }

    /**
     * Records a typed exchange name under the exchange type's id and marks it as new, so the
     * request sends it as newVaspName with no vaspId.
     */
    fun onNewExchangeAdded(name: String) {
        isNewExchangeAdded = true
        valuesMap[BeneficiaryTypedItem.Type.EXCHANGE.id] = name
        _state.value = _state.value.copy(
            items = buildSelectedItems(
                selectedOptions = _state.value.selectedOptions,
                travelRule = payload.travelRuleData,
                resourceProvider = resourceProvider,
                valuesMap = valuesMap,
                isOtherWallet = false,
            ),
            isLoading = false,
        )
        updateValidity()
    }

    /**
     * Changing any selector clears all entered values, so switching, for example, from person to
     * company starts every field empty.
     */
    fun onOptionSelected(item: BeneficiarySelectorOptionItem) {
        valuesMap.clear()
        val selectedOptions = _state.value.selectedOptions.withSelectedOption(item.id)
        val isMyselfWallet = selectedOptions.isMyselfWallet(
            payload.travelRuleData.isAddressWhitelisted,
        )
        val isOtherWallet = selectedOptions.isOtherWallet(
            payload.travelRuleData.thirdPartyNonCustodialAllowed,
        )
        val items = buildSelectedItems(
            selectedOptions = selectedOptions,
            travelRule = payload.travelRuleData,
            resourceProvider = resourceProvider,
            valuesMap = valuesMap,
            isOtherWallet = isOtherWallet,
        )
        // A whitelisted self-owned wallet gets the whitelist banner first. Only when that does not
        // apply does a disallowed third-party wallet get the error banner, and any other
        // combination clears the banner.
        val alert = when {
            isMyselfWallet -> {
                BeneficiaryAlert.WhitelistAddress.create(resourceProvider)
            }
            isOtherWallet -> {
                BeneficiaryAlert.ThirdPartyWalletError.create(resourceProvider)
            }
            else -> null
        }
        _state.value = _state.value.copy(
            selectedOptions = selectedOptions,
            items = items,
            banner = alert,
        )
        updateValidity()
    }

    /**
     * Converts the collected values into the request data and the preview summary, then emits them
     * together with the payload amount for the preview screen.
     */
    fun onPreviewClicked() {
        val info = buildBeneficiaryInfo(
            values = valuesMap,
            selectedSet = _state.value.selectedOptions,
            uuid = payload.uuid,
        )
        _event.value = ShowPreviewWithdrawal(
            payload.amount,
            info,
            buildPreviewData(_state.value.selectedOptions, valuesMap),
        )
    }

    /**
     * The add-exchange entry keeps the search open and hands its close callback to AddNewExchange.
     * Every other pick closes the search first and stores the item's display name under the field
     * that matches its type.
     */
    fun onItemSelected(item: SearchItem, closeCallback: () -> Unit) {
        when (item) {
            is BeneficiaryAddVaspItem -> {
                _event.value = AddNewExchange(closeCallback)
            }
            else -> {
                closeCallback()
                val field = when (item) {
                    is BeneficiaryVaspItem -> {
                        // Picking a listed exchange undoes an earlier typed name and stores the
                        // exchange id for vaspId.
                        isNewExchangeAdded = false
                        valuesMap["exchangeId"] = item.id
                        "exchangeName"
                    }
                    is BeneficiaryCountryItem -> "country"
                    is BeneficiaryStateItem -> "state"
                    else -> ""
                }
                valuesMap[field] = item.displayName
                _state.value = _state.value.copy(
                    items = buildSelectedItems(
                        selectedOptions = _state.value.selectedOptions,
                        travelRule = payload.travelRuleData,
                        resourceProvider = resourceProvider,
                        valuesMap = valuesMap,
                        isOtherWallet = false,
                    ),
                    isLoading = false,
                )
            }
        }
        updateValidity()
    }

    /**
     * Updates only the matching text field's value in place rather than rebuilding the rows, so
     * the list and all other rows stay as they were.
     */
    fun onTextChanged(id: String, text: String) {
        valuesMap[id] = text

        val items = _state.value.items.map { item ->
            when (item) {
                is BeneficiaryTextField -> {
                    if (id == item.id) BeneficiaryTextField(item.id, item.title, text) else item
                }
                else -> item
            }
        }

        _state.value = _state.value.copy(items = items)
        updateValidity()
    }

    /**
     * Enables Next in two cases. The first is a self-owned wallet selection that is not
     * whitelisted. The second is a choice that is not a disallowed third-party wallet where every
     * field row has a non-empty value.
     */
    private fun updateValidity() {
        val isMyWalletSelected =
            state.value.selectedOptions.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF) &&
                state.value.selectedOptions.contains(BeneficiarySelectorOptionItem.OptionType.WALLET)
        // Example: rows firstName and lastName with values {firstName="Ann", lastName=""} leave
        // {lastName} required, so the form counts as incomplete. Values whose keys have no row are
        // ignored.
        val requiredFields = _state.value.items.filterIsInstance<BeneficiaryField>().map {
            it.id
        }.toMutableSet()
        valuesMap.forEach { (key, value) ->
            if (value.isNotEmpty()) {
                requiredFields.remove(key)
            }
        }
        // An empty map counts as not filled even when no field rows exist, so a selection with no
        // fields and nothing entered keeps Next off.
        val areAllFieldsFilledOut = valuesMap.isNotEmpty() && requiredFields.isEmpty()

        val isMyWallet = state.value.selectedOptions.isMyselfWallet(
            payload.travelRuleData.isAddressWhitelisted,
        )
        val isNotThirdPartyWallet = !state.value.selectedOptions.isOtherWallet(
            payload.travelRuleData.thirdPartyNonCustodialAllowed,
        )
        val validWallet = (isMyWalletSelected && !isMyWallet) ||
            (isNotThirdPartyWallet && areAllFieldsFilledOut)

        _state.value = _state.value.copy(isNextEnabled = validWallet)
    }

    /**
     * The form rows for the given options. With isOtherWallet (a third-party wallet the travel
     * rule does not allow) only the selectors are listed, as in read-only mode, and the alert
     * takes the place of the fields.
     */
    private fun buildSelectedItems(
        selectedOptions: Set<BeneficiarySelectorOptionItem.OptionType>,
        travelRule: TravelRuleData,
        resourceProvider: ScreenContext,
        valuesMap: Map<String, String>,
        isOtherWallet: Boolean,
    ): List<BeneficiaryBase> = beneficiary.buildSelectedItems(
        selectedSet = selectedOptions,
        travelRuleData = travelRule,
        resourceProvider = resourceProvider,
        values = valuesMap,
        isReadOnly = isOtherWallet,
    )

    /**
     * Maps the selector set and the values to the withdrawal request. If both appear, company
     * takes precedence over person and wallet over exchange. With neither option of a pair
     * selected, that type stays null.
     */
    private fun buildBeneficiaryInfo(
        values: Map<String, String>,
        selectedSet: Set<BeneficiarySelectorOptionItem.OptionType>,
        uuid: String,
    ): BeneficiaryInfoData {
        var type: BeneficiaryType? = null
        var address: AddressType? = null
        when {
            selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.COMPANY) ->
                type = BeneficiaryType.CORPORATE
            selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.PERSON) ->
                type = BeneficiaryType.RETAIL
        }
        when {
            selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.WALLET) ->
                address = AddressType.PRIVATE_WALLET
            selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE) ->
                address = AddressType.EXCHANGE
        }
        // The country is sent as its compliance value, looked up by the stored display name; a
        // missing or unmatched name gives null.
        val countryId =
            countries.firstOrNull { it.name == values["country"] }?.value
        val isSelfBeneficiary = selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF)

        // Only the info block for the chosen beneficiary type is filled; the other one stays null.
        val corpoInfo = if (type == BeneficiaryType.CORPORATE) {
            CorpoInfo(
                company = values["companyName"],
                address = values["address"],
                country = countryId,
            )
        } else null

        // Reformats the stored birth date for the request, so in an English locale "05 March 1990"
        // becomes "1990-03-05"; a missing date gives null.
        val formattedBirthDate = values["dateOfBirth"]?.let {
            DateTimeFormat.forPattern("dd MMMM yyyy")
                .withZone(DateTimeZone.getDefault())
                .parseDateTime(it)
                .let { parsedDate ->
                    DateTimeFormat.forPattern("yyyy-MM-dd")
                        .withZone(DateTimeZone.getDefault())
                        .print(
                            parsedDate,
                        )
                }
        }

        val retailInfo = if (type == BeneficiaryType.RETAIL) {
            RetailInfo(
                city = values["city"],
                country = countryId,
                birthDate = formattedBirthDate,
                firstName = values["firstName"],
                lastName = values["lastName"],
                address = values["streetAndHouseNumber"],
                postCode = values["zip"],
            )
        } else {
            null
        }

        // At most one of vaspId and newVaspName is set, chosen by isNewExchangeAdded, so a listed
        // exchange and a typed one are never sent together.
        val vaspId = if (!isNewExchangeAdded) {
            values["exchangeId"]
        } else {
            null
        }

        val newVaspName = if (isNewExchangeAdded) {
            values["exchangeName"]
        } else {
            null
        }

        return BeneficiaryInfoData(
            withdrawalUuid = uuid,
            vaspId = vaspId,
            newVaspName = newVaspName,
            beneficiaryType = type?.type,
            addressType = address?.type,
            corpoInfo = corpoInfo,
            retailInfo = retailInfo,
            selfBeneficiary = isSelfBeneficiary,
        )
    }

    /**
     * Returns null when the beneficiary is myself. Otherwise it returns labels for person or
     * company and for exchange or private wallet, each left empty when neither option is selected,
     * plus the stored exchange name. Here person is checked before company and exchange before
     * wallet.
     */
    private fun buildPreviewData(
        selectedSet: Set<BeneficiarySelectorOptionItem.OptionType>,
        values: Map<String, String>,
    ): BeneficiaryPreviewData? {
        return if (!selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.MYSELF)) {
            val vaspName = values["exchangeName"]
            var type = ""
            when {
                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.PERSON) -> {
                    type = resourceProvider.getString(
                        R.string.crypto_withdraw_preview_beneficiary_person,
                    )
                }
                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.COMPANY) -> {
                    type = resourceProvider.getString(
                        R.string.crypto_withdraw_preview_beneficiary_company,
                    )
                }
            }
            var address = ""
            when {
                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.EXCHANGE) -> {
                    address = resourceProvider.getString(
                        R.string.crypto_withdraw_preview_beneficiary_exchange,
                    )
                }
                selectedSet.contains(BeneficiarySelectorOptionItem.OptionType.WALLET) -> {
                    address = resourceProvider.getString(
                        R.string.crypto_withdraw_preview_beneficiary_private_wallet,
                    )
                }
            }
            BeneficiaryPreviewData(type, address, vaspName)
        } else {
            null
        }
    }

    @Suppress("TooGenericExceptionCaught")
    inner class InfoLoadObserver :
        DisposableSingleObserver<LoadOnboardingData.Result>() {
        /**
         * Stores the lists before building rows, since the pickers and buildBeneficiaryInfo read
         * them; the first rows are built with no option selected.
         */
        override fun onSuccess(result: LoadOnboardingData.Result) {
            vasps = result.vasps
            countries = result.countries

            _state.value = _state.value.copy(
                items = buildSelectedItems(
                    selectedOptions = emptySet(),
                    travelRule = payload.travelRuleData,
                    resourceProvider = resourceProvider,
                    valuesMap = valuesMap,
                    isOtherWallet = false,
                ),
                isLoading = false,
            )
        }

        /**
         * Logs the error and clears loading. Items keep their initial value and Next stays disabled.
         */
        override fun onError(e: Throwable) {
            Timber2.e(e, "Beneficiary information load error")
            _state.value = _state.value.copy(
                isLoading = false,
            )
        }
    }
}
