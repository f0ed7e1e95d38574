/*
 * Carries the entered PIN and whether the biometric key is offered.
 */
package net.solrarel.app.pin.pinauthorize

data class PinAuthorizeState(
    var pin: String,
    var hasBiometric: Boolean
)
