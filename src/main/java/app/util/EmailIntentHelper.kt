/*
 * Opens a chooser of apps for a mailto intent. By default it uses a fixed recipient and a
 * localized picker title. Any exception from building the intent or starting the activity is
 * logged and otherwise ignored.
 */
package app.util

import android.content.Context
import android.content.Intent
import logging.Timber2
import net.solrarel.app.R

internal object EmailIntentHelper {

    fun openEmailChooser(
        context: Context,
        pickerTitle: String = context.getString(R.string.email_intent_picker_title),
        intent: Builder = Builder().append("support@app.example")
    ) {
        try {
            val intentEmail = intent.build()
            val intentChooser = Intent.createChooser(intentEmail, pickerTitle)
            context.startActivity(intentChooser)
        } catch (e: Exception) {
            Timber2.info(e, "Email app open error")
        }
    }
}
