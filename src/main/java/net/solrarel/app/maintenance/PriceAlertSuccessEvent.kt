/*
 * Carries one message string; equal messages make equal events.
 */
package net.solrarel.app.maintenance

data class PriceAlertSuccessEvent(val message: String)
