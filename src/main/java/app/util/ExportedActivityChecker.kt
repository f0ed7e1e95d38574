/*
 * True only if the intent resolves to an exported activity; unresolved gives false.
 */
package app.util

import android.content.Context
import android.content.Intent

object ExportedActivityChecker {
    fun isActivityExported(context: Context, intent: Intent): Boolean =
        intent.resolveActivityInfo(context.packageManager, 0)?.exported == true
}
