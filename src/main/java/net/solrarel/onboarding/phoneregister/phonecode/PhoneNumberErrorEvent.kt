/*
 * A module-internal phone confirmation event that carries an error message.
 */
package net.solrarel.onboarding.phoneregister.phonecode

internal data class PhoneNumberErrorEvent(val message: String) : PhoneNumberConfirmEvent()
