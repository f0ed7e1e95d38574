/*
 * Declares the base type for one-shot events from the ACH deposit list screen.
 */
package net.solrarel.app.ach.methodslist

abstract class AchDepositListEvent
