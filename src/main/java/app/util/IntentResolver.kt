/*
 * Reports whether an intent resolves to an exported activity; an intent with no matching activity
 * counts as not exported.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object IntentResolver  {

    fun isActivityExported(context: Context, intent: Intent): Boolean {
        val activityInfo = intent.resolveActivityInfo(context.packageManager, PackageManager.GET_META_DATA)
        return (activityInfo != null && activityInfo.exported)
    }

}
