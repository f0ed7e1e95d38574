/*
 * Lets composables set the window's status and navigation bar colours.
 * rememberSystemBarsController takes the current view's context and unwraps ContextWrapper layers
 * until it reaches an Activity. If it finds none, the window is null and both setters do nothing.
 */
package systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/**
 * Sets the colours of the window's status and navigation bars.
 */
class SystemBarsController(private val window: Window?) {

    fun setStatusBarColor(color: Color) {
        window?.statusBarColor = color.toArgb()
    }

    fun setNavigationBarColor(color: Color) {
        window?.navigationBarColor = color.toArgb()
    }
}

@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val view = LocalView.current
    // Keyed on the view, so a different view gets a controller for its own window.
    return remember(view) { SystemBarsController(view.context.findWindow()) }
}

private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}
