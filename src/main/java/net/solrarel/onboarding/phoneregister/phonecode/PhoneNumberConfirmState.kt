/*
 * Immutable snapshot of the confirm screen: phone parts, typed code, formatted message, action
 * flag.
 */
package net.solrarel.onboarding.phoneregister.phonecode

data class PhoneNumberConfirmState(
   val phoneCountryCode: String,
   val phoneNumber: String,
   val phoneVerificationCode: String,
   val phoneNumberConcatenated: String,
   val actionEnabled: Boolean
)
