/*
 * AchDepositEvent holding one message string; as a data class, two events with equal messages are
 * equal.
 */
package net.solrarel.app.ach

data class ErrorMessageEvent(val message: String) : AchDepositEvent()
