/*
 * Reports whether the context's current configuration is in night mode, by masking uiMode to its
 * night bits.
 */
package net.solrarel.common

import android.content.Context
import android.content.res.Configuration

fun isDarkMode(context: Context): Boolean {
    val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}
