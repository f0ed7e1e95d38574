/*
 * Context helpers that find the hosting FragmentActivity, open a Play Store page, decide whether
 * to ask for notification permission and show toasts.
 */
package net.solrarel.common.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

fun Context.findFragmentActivity(): FragmentActivity {
    var ctx = this

    // Walks down the wrapper chain through baseContext. A context that is not a ContextWrapper
    // ends the loop and leads to the exception.
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }

    throw IllegalStateException("No fragment activity has been found!")
}

fun Context.openPlayStore(appId: String? = null) {
    // With no appId, the app's own package name is used.
    val id = appId ?: packageName

    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$id")
            )
        )
    } catch (e: Exception) {
        Timber.d(e, "Failed to open Play Store")
    }
}

fun Context.shouldRequestNotificationPermission(dismissed: Boolean): Boolean {
    // True only from API 33, when the request was not dismissed and notifications are currently
    // off.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        !dismissed &&
        !NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}
