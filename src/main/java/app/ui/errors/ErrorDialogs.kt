/*
 * Turns backend error codes and network failures into user-facing UI. showError maps a code to a
 * feedback dialog that has an external-link button, and it passes the caller's listener to that
 * dialog. makeNetworkErrorSnackbar builds an action snackbar, but only for unresolved-host
 * failures.
 */
package app.ui.errors

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import java.net.UnknownHostException
import net.solrarel.app.R
import net.solrarel.app.dialogs.DialogActionListener
import net.solrarel.app.dialogs.FeedbackDialog
import net.solrarel.common.extensions.makeSnackbar

abstract class ErrorDialogs {

    companion object {

        fun showError(
            context: Context,
            supportFragmentManager: FragmentManager,
            listener: DialogActionListener,
            code: String
        ) {
            // Only "required_2fa" and "missing_fatca" show a dialog; any other code does nothing,
            // with no fallback dialog.
            when (code) {
                "required_2fa" -> show2faError(context, supportFragmentManager, listener)
                "missing_fatca" -> showFatcaError(
                    context,
                    supportFragmentManager,
                    listener
                )
            }
        }

        /**
         * Unlike the 2FA dialog, this one uses an error icon and has no highlighted info line,
         * since info and its colour are null.
         */
        private fun showFatcaError(
            context: Context,
            supportFragmentManager: FragmentManager,
            listener: DialogActionListener
        ) {
            val title = context.getString(R.string.user_fatca_error_title)
            val btn = context.getString(R.string.user_fatca_error_button)
            FeedbackDialog.create(
                title,
                btn,
                R.drawable.ic_error_old,
                info = null,
                infoColorRes = null,
                infoSubtitle = context.getString(R.string.user_fatca_error_message),
                infoSubtitleColorRes = R.color.secondary_text,
                buttonDrawableRes = R.drawable.ic_external_link
            ).apply {
                // The listener is attached before the dialog is shown, and dismissal is turned off
                // for this dialog.
                setListener(listener)
                setDismissable(false)
            }.showDialog(supportFragmentManager)
        }

        /**
         * Shows a lock icon with both a primary-coloured info line and a secondary-coloured
         * subtitle.
         */
        private fun show2faError(
            context: Context,
            supportFragmentManager: FragmentManager,
            listener: DialogActionListener
        ) {
            val title = context.getString(R.string.user_2fa_error_title)
            val btn = context.getString(R.string.user_2fa_error_button)
            FeedbackDialog.create(
                title,
                btn,
                R.drawable.ic_lock_blue,
                info = context.getString(R.string.user_2fa_error_message_info),
                infoColorRes = R.color.primary_text,
                infoSubtitle = context.getString(R.string.user_2fa_error_message),
                infoSubtitleColorRes = R.color.secondary_text,
                buttonDrawableRes = R.drawable.ic_external_link
            ).apply {
                // Same setup as the FATCA dialog: the listener is attached first, then dismissal
                // is turned off before showing.
                setListener(listener)
                setDismissable(false)
            }.showDialog(supportFragmentManager)
        }

        fun makeNetworkErrorSnackbar(
            t: Throwable,
            view: View,
            listener: View.OnClickListener,
            action: String
        ): Snackbar? {
            // Only UnknownHostException, which is thrown when a host name cannot be resolved,
            // yields a snackbar with the no-connection message and the caller's action text and
            // listener.
            return if (t is UnknownHostException) {
                val msg = view.context.getString(R.string.error_network_no_connection)
                view.makeSnackbar(
                    message = msg,
                    actionText = action,
                    listener = listener
                )
            } else {
                // Any other throwable returns null, leaving the caller to handle that error some
                // other way.
                null
            }

        }

    }

}
