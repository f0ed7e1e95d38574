/*
 * Prompt variant that carries a title, a description and an image URL.
 */
package net.solrarel.app.dashboard

data class ShowPromptDetails(val title: String, val description: String, val imageUrl: String) : DashboardPrompt()
