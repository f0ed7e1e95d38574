package net.solrarel.onboarding.phoneregister.phonecode

/**
 * Sealed, so its subtypes sit in this package and a when over them can be exhaustive.
 */
internal sealed class PhoneNumberConfirmEvent
