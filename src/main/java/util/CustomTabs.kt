package util

import android.content.Context
import app.util.CookieHelper

/**
 * Opens links in a Custom Tab.
 */
object CustomTabs {
    fun openCustomTab(context: Context, url: String) = CookieHelper.openCustomTab(context, url)
}
