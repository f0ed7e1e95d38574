package app.util

import android.content.Context
import android.content.Intent

object ShareHelper {

    /**
     * Opens the system share sheet for plain [text], with [title] as the chooser title and the
     * subject, as the referral screens share their invite.
     */
    fun shareText(context: Context, title: String, text: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(sharingIntent, title))
    }
}
