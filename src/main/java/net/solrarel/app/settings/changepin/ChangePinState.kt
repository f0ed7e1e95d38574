/*
 * Holds the entered PIN values, a validation error for each PIN field and the loading, save and
 * verification flags for changing a PIN.
 */
package net.solrarel.app.settings.changepin

data class ChangePinState(
    var currentPin: String = "",
    var newPin: String = "",
    var repeatPin: String = "",
    var currentPinError: PinError? = null,
    var newPinError: PinError? = null,
    var repeatPinError: PinError? = null,
    var isLoading: Boolean = false,
    var canSavePin: Boolean = false,
    var isPinVerified: Boolean = false,
    var isPinSaved: Boolean = false,
)
