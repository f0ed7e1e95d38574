/*
 * A PlaidEvent carrying one token string; equal tokens give equal events.
 */
package net.solrarel.app.plaid

data class PlaidTokenEvent(val token: String) : PlaidEvent()
