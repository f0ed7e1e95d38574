/*
 * Drives the country-of-residence step of onboarding. initialize seeds an empty screen state and
 * fetches the country lists once, and CountryObserver then fills them in. The show methods emit
 * search events built from those lists, and the select methods record the user's choice.
 * submitSelection checks that choice against the allowed list, then emits success or
 * not-supported. Screen data lives in _state wrapped in LceState, while one-off navigation goes
 * through _event. initialize must run first, because the show, select and submit methods return
 * early while state has no data.
 */
package net.solrarel.onboarding.selectcountry

import analytics.SimpleAppAnalyticsEvent
import app.analytics.AnalyticsEvent2
import app.analytics.AnalyticsEvent3
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.SingleLiveEvent
import app.error.UseCaseError
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.onboarding.ResidencyCountriesUseCase
import net.solrarel.data.useCase.domain.MobileServicesUseCase
import net.solrarel.data.useCase.domain.PushProviderOption
import net.solrarel.app.R
import app.files.ScreenContext
import net.solrarel.app.search.SearchItem

internal class SelectCountryViewModel(
    private val getUserComplianceCountries: ResidencyCountriesUseCase,
    private val getDeviceServicePlatform: MobileServicesUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * Holds the whole screen model; each change replaces it with a new LceState built from a copy
     * of the current data.
     */
    private val _state = MutableLiveData<LceState<SelectCountryState>>()
    private val _event = SingleLiveEvent<SelectCountryEvent>()
    private var isInitialized = false

    val state: LiveData<LceState<SelectCountryState>> get() = _state
    val event: LiveData<SelectCountryEvent> get() = _event

    fun initialize(payload: SelectCountryPayload) {
        // The guard stops repeated calls from resetting the user's choices or starting a second
        // fetch.
        if (!isInitialized) {
            val state = SelectCountryState(
                screenState = ScreenState.INIT,
                branchLinkData = payload.branchLinkData,
                countriesAll = emptyList(),
                countriesAllowed = emptyList(),
                selectedCountry = "",
                selectedCountryCode = "",
                selectedState = null,
                selectedStateCode = null,
                showStateField = false,
                isCtaEnabled = false
            )
            // This is set before subscribing so the observer callbacks have data to copy; with
            // null data, copy would leave it null and every method needing data would return
            // early.
            _state.value = LceState(false, state, null)

            getUserComplianceCountries.subscribeSingle(
                CountryObserver(),
                ResidencyCountriesUseCase.Params(),
                SchedulerTransformers.defaultSchedulers()
            )
            isInitialized = true
        }
    }

    fun submitSelection() {
        val viewState = state.value?.data ?: return
        // This looks in countriesAllowed, not in countriesAll shown by the picker. Example: a code
        // present only in countriesAll gives null here, logs an invalid-country event and emits
        // ShowCountryNotSupported with the display name.
        val country = viewState.countriesAllowed.firstOrNull {
            it.value == viewState.selectedCountryCode
        }
        if (country != null) {
            var state: String? = null
            // The state check applies only when the allowed country has subdivisions; otherwise
            // state stays null for analytics and the success event carries the state code, which
            // selectCountry reset to null.
            if (!country.subdivisions.isNullOrEmpty()) {
                val stateSelected = country.subdivisions?.firstOrNull {
                    it.value == viewState.selectedStateCode
                }
                // No match also covers a state that was never picked; a null selectedState is then
                // sent as an empty string.
                if (stateSelected == null) {
                    analytics.identifyUser(
                        AnalyticsEvent2.ClientErrorEvent.createInvalidState(
                            viewState.selectedState
                        )
                    )
                    _event.value = ShowCountryNotSupported(viewState.selectedState ?: "")
                    return
                } else {
                    state = stateSelected.name
                }
            }
            // Both analytics events are sent before the success event, and only when validation
            // passed.
            analytics.identifyUser(AnalyticsEvent3.EnterCountryOfResidencyEvent.create())
            analytics.identifyUser(
                SimpleAppAnalyticsEvent.EnterCountryOfResidencyEvent.forCountryOfResidency(
                    country.name,
                    state
                )
            )
            // Carries codes rather than display names, together with the link data taken from the
            // payload in initialize.
            _event.value = SelectCountryEventSuccess(
                viewState.branchLinkData,
                viewState.selectedCountryCode,
                viewState.selectedStateCode
            )
        } else {
            analytics.identifyUser(
                AnalyticsEvent2.ClientErrorEvent.createInvalidCountry(viewState.selectedCountry)
            )
            _event.value = ShowCountryNotSupported(viewState.selectedCountry)
        }
    }

    inner class CountryObserver : io.reactivex.rxjava3.observers.DisposableSingleObserver<ResidencyCountriesUseCase.Result>() {
        override fun onStart() {
            super.onStart()
            // Sets the LceState flag to true and keeps the current data; handleResponse and
            // onError set the flag back to false.
            _state.value = LceState(true, state.value?.data, null)
            Timber2.Forest.info("[app] onboarding country onStart lce:%s", state.value)
        }

        override fun onSuccess(e: ResidencyCountriesUseCase.Result) {
            handleResponse(e)
        }

        fun handleResponse(response: ResidencyCountriesUseCase.Result) {
            Timber2.Forest.info("[app] onboarding country onSuccess response:${response.selectableCountries}")
            Timber2.Forest.info("[app] onboarding country onSuccess response:${response.allowedCountries}")
            // Only screenState and the two lists change, so any selection already in data is kept.
            _state.value = LceState(
                false,
                state.value?.data?.copy(
                    screenState = ScreenState.DATA,
                    countriesAll = response.selectableCountries,
                    countriesAllowed = response.allowedCountries
                ),
                null
            )
        }

        override fun onError(e: Throwable) {
            // Keeps the last data and attaches the error; screenState is left unchanged.
            _state.value = LceState(
                false,
                state.value?.data,
                UseCaseError("", e, Unit)
            )
            Timber2.Forest.info("[app] onboarding country onError lce:%s", state.value)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes of the use case when the view model is cleared, so the fetch is tied to its
        // lifetime.
        getUserComplianceCountries.dispose()
    }

    fun showCountryList() {
        val viewState = state.value?.data ?: return
        // Lists every selectable country and marks the current one; this match ignores case, while
        // selectCountry and submitSelection compare codes exactly.
        val items = viewState.countriesAll.map {
            SelectCountryItem.create(
                it,
                state.value?.data?.selectedCountryCode?.equals(it.value, true) == true
            )
        }
        val title =
            when (getDeviceServicePlatform.detectMobileServices(Unit)) {
                PushProviderOption.GOOGLE -> {
                    resourceProvider.getString(R.string.onboarding_country_picker_title)
                }

                PushProviderOption.HUAWEI -> {
                    resourceProvider.getString(R.string.onboarding_country_picker_title_huawei)
                }

                else -> {
                    ""
                }
            }
        _event.value = ShowGenericSearch(
            items,
            title,
            SearchType.COUNTRY
        )
    }

    fun showStateList() {
        Timber2.Forest.info("[app] onboarding country onSelectStateClick")
        val viewState = state.value?.data ?: return
        // Subdivisions come from the countriesAll entry, while submitSelection validates against
        // the countriesAllowed entry with the same code.
        val selectedCountry = viewState.countriesAll.firstOrNull {
            it.value == viewState.selectedCountryCode
        } ?: return
        // No event is emitted when the selected country has no subdivision list.
        val subdivisions = selectedCountry.subdivisions ?: return
        val items = subdivisions.map {
            SelectCountryItem.create(
                it,
                state.value?.data?.selectedStateCode?.equals(it.value, true) ?: false
            )
        }
        _event.value = ShowGenericSearch(
            items,
            resourceProvider.getString(R.string.onboarding_select_country_state),
            SearchType.STATE
        )
    }

    fun selectState(item: SearchItem) {
        val viewState = state.value?.data ?: return
        // Enables the CTA as soon as any state is picked; the state is checked against the country
        // only on submit.
        _state.value = state.value?.copy(
            data = viewState.copy(
                selectedState = item.getName(),
                selectedStateCode = item.getId(),
                isCtaEnabled = true
            )
        )
    }

    fun selectCountry(item: SearchItem) {
        val viewState = state.value?.data ?: return
        // Items whose id is not in countriesAll are ignored.
        val country = viewState.countriesAll.firstOrNull {
            it.value == item.getId()
        } ?: return
        val currentState = state.value?.data
        // Clears any previous state so an old subdivision never goes with a new country. Example:
        // a country with a non-empty subdivisions list shows the state field and disables the CTA
        // until selectState runs. A country with null or empty subdivisions hides the field and
        // enables the CTA at once.
        _state.value = state.value?.copy(
            data = currentState?.copy(
                selectedCountry = item.getName(),
                selectedCountryCode = item.getId(),
                selectedState = null,
                selectedStateCode = null,
                showStateField = !country.subdivisions.isNullOrEmpty(),
                isCtaEnabled = country.subdivisions.isNullOrEmpty()
            )
        )
    }
}
