package net.solrarel.app.settings.changepin

/**
 * Sent through a SingleLiveEvent. ChangePinInitialState and ShowMessageEvent are subtypes, and
 * sealed subtypes must be in this package and module.
 */
sealed class ChangePinEvent
