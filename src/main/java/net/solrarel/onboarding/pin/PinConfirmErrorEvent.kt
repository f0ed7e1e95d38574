/*
 * A standalone event class with no base type, holding one Int value.
 */
package net.solrarel.onboarding.pin

data class PinConfirmErrorEvent(val indices: Int)
