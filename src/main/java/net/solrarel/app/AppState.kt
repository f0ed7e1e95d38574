/*
 * Groups the current session data with a dark-theme flag that may be null.
 */
package net.solrarel.app

import net.solrarel.data.model.local.SessionData

data class AppState(
    val session: SessionData,
    val setDarkTheme: Boolean?,
)
