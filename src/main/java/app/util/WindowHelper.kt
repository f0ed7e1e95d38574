/*
 * Returns the current window width in pixels. It uses WindowMetrics on API 30 and later and the
 * deprecated Display metrics on earlier versions.
 */
package app.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object WindowHelper {

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        @Suppress("detekt.DEPRECATION")
        val width =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // These bounds cover the whole window, including areas under system bars, so the
                // result can differ from the older path.
                windowManager.currentWindowMetrics.bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }

        return width
    }
}
