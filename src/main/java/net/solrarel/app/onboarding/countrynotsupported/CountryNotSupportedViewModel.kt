/*
 * Loads the three not-supported strings once, at construction, from the injected resource
 * provider. It exposes them as read-only Compose state for the screen.
 */
package net.solrarel.app.onboarding.countrynotsupported

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import net.solrarel.app.R
import app.files.ScreenContext

@HiltViewModel
class CountryNotSupportedViewModel @Inject constructor(resourceProvider: ScreenContext) : ViewModel() {

    /**
     * The mutable state stays private, and the screen only gets the read-only State below.
     */
    private val _state = mutableStateOf(CountryNotSupportedState())
    val state: State<CountryNotSupportedState> = _state

    init {
        // This copies the default state and replaces all three fields, so no empty default remains
        // after init.
        _state.value = state.value.copy(
            title = resourceProvider.getString(R.string.country_not_supported_title),
            description = resourceProvider.getString(R.string.country_not_supported_message),
            actionButtonText = resourceProvider.getString(R.string.country_not_supported_button)
        )
    }
}
