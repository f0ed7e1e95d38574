/*
 * Abstract base type for dashboard prompts; ShowPromptDetails extends it.
 */
package net.solrarel.app.dashboard

abstract class DashboardPrompt
