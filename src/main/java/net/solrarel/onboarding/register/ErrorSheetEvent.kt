/*
 * A register event carrying the message for an error sheet as text.
 */
package net.solrarel.onboarding.register

data class ErrorSheetEvent(val message: String) : RegisterEvent()
