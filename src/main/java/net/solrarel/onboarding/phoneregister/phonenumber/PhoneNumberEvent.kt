/*
 * Sealed base type for the one-off events the phone number view model posts.
 */
package net.solrarel.onboarding.phoneregister.phonenumber

sealed class PhoneNumberEvent
