/*
 * A standalone event class with no base type, holding one Int value.
 */
package net.solrarel.onboarding.pin

data class PinConfirmMismatchEvent(val indices: Int)
