/*
 * A PlaidEvent carrying one message string; equal messages give equal events.
 */
package net.solrarel.app.plaid

data class ErrorEvent(val message: String) : PlaidEvent()
