/*
 * Produces a version label by formatting the app_version_long string resource with two fixed
 * values.
 */
package net.solrarel.app

import android.content.Context
import app.files.FileVersionProvider

class AppVersionProvider(
    private val context: Context
) : FileVersionProvider {
    override fun getVersionName(): String =
        String.format(context.getString(R.string.app_version_long), "3.18", "11806")
}
