/*
 * Holds what the update screen shows: its text and an optional link.
 */
package net.solrarel.app.updateapp

data class UpdateAppState(val description: String, val updateLink: String?)
