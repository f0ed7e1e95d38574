/*
 * Shows a plain alert dialog whose title, message, up to three button labels and their
 * accessibility content descriptions travel as fragment arguments. The companion create packs
 * these into a Bundle, onCreate reads it back into the private fields, and onCreateDialog builds
 * the AlertDialog from those fields, so create must be used to set the values before the dialog is
 * shown. Every button that is shown only dismisses the dialog. Content descriptions are applied in
 * a show listener, once the dialog's buttons exist.
 */
package net.solrarel.app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import net.solrarel.app.R

class AlertDialogFragment : DialogFragment() {

    interface AlertDialogListener

    private var message: String? = null
    private var negativeButton: String? = null
    private var negativeButtonContentDescription: String? = null
    private var neutralButton: String? = null
    private var neutralButtonContentDescription: String? = null
    private var positiveButton: String? = null
    private var positiveButtonContentDescription: String? = null
    private var title: String? = null

    private var listener: AlertDialogListener? = null

    /**
     * Reads every field from the given Bundle; a null Bundle or a missing key leaves that field
     * null.
     */
    private fun restoreArguments(savedInstanceState: Bundle?) {
        title = savedInstanceState?.getString(ALERT_TITLE_EXTRA)
        message = savedInstanceState?.getString(ALERT_MESSAGE_EXTRA)
        neutralButton = savedInstanceState?.getString(ALERT_NEUTRAL_BUTTON_EXTRA)
        negativeButton = savedInstanceState?.getString(ALERT_NEGATIVE_BUTTON_EXTRA)
        positiveButton = savedInstanceState?.getString(ALERT_POSITIVE_BUTTON_EXTRA)
        positiveButtonContentDescription =
            savedInstanceState?.getString(ALERT_POSITIVE_BUTTON_CD_EXTRA)
        negativeButtonContentDescription =
            savedInstanceState?.getString(ALERT_NEGATIVE_BUTTON_CD_EXTRA)
        neutralButtonContentDescription =
            savedInstanceState?.getString(ALERT_NEUTRAL_BUTTON_CD_EXTRA)
    }

    /**
     * Uses the fixed ALERT_DIALOG_TAG, so every instance shown this way shares one tag for
     * findFragmentByTag.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, ALERT_DIALOG_TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the fragment arguments rather than the saved state; the framework keeps arguments
        // across recreation, so the same text comes back after a rotation.
        restoreArguments(arguments)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)

        // A null label passes null text, so the builder adds no neutral button; the same pattern
        // follows for negative and positive.
        neutralButton?.let {
            builder.setNeutralButton(it) { _, _ ->
                dismiss()
            }
        } ?: run {
            builder.setNeutralButton(null, null)
        }

        negativeButton?.let {
            builder.setNegativeButton(it) { _, _ ->
                dismiss()
            }
        } ?: run {
            builder.setNegativeButton(null, null)
        }

        positiveButton?.let {
            builder.setPositiveButton(it) { _, _ ->
                dismiss()
            }
        } ?: run {
            builder.setPositiveButton(null, null)
        }

        // The dialog's buttons are only reachable through getButton once it has been shown, hence
        // the show listener below.
        val dialog = builder.create()

        // The safe calls skip a button that was never added. A null description leaves the button
        // with no content description.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.contentDescription =
                positiveButtonContentDescription

            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.contentDescription =
                negativeButtonContentDescription

            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.contentDescription =
                neutralButtonContentDescription
        }

        return dialog
    }

    private fun attachListener(listener: AlertDialogListener?) {
    }

    /**
     * The content-description keys are private, so only create can write them; the other keys are
     * public.
     */
    companion object {
        const val ALERT_TITLE_EXTRA = "alert_title_extra"
        const val ALERT_MESSAGE_EXTRA = "alert_message_extra"
        const val ALERT_NEUTRAL_BUTTON_EXTRA = "alert_neutral_button_extra"
        const val ALERT_NEGATIVE_BUTTON_EXTRA = "alert_negative_button_extra"
        const val ALERT_POSITIVE_BUTTON_EXTRA = "alert_positive_button_extra"
        private const val ALERT_POSITIVE_BUTTON_CD_EXTRA = "alert_positive_button_cd_extra"
        private const val ALERT_NEGATIVE_BUTTON_CD_EXTRA = "alert_negative_button_cd_extra"
        private const val ALERT_NEUTRAL_BUTTON_CD_EXTRA = "alert_neutral_button_cd_extra"

        const val ALERT_DIALOG_TAG = "alert_dialog_tag"

        /**
         * Title and message are required; each button and description defaults to null, which
         * means no button or no description.
         */
        fun create(
            title: String,
            message: String,
            neutralButton: String? = null,
            positiveButton: String? = null,
            negativeButton: String? = null,
            neutralButtonContentDescription: String? = null,
            positiveButtonContentDescription: String? = null,
            negativeButtonContentDescription: String? = null,
            listener: AlertDialogListener? = null
        ): AlertDialogFragment {
            val dialog = AlertDialogFragment()
            dialog.attachListener(listener)
            val bundle = Bundle().apply {
                putString(ALERT_TITLE_EXTRA, title)
                putString(ALERT_MESSAGE_EXTRA, message)
                putString(ALERT_POSITIVE_BUTTON_EXTRA, positiveButton)
                putString(ALERT_NEGATIVE_BUTTON_EXTRA, negativeButton)
                putString(ALERT_NEUTRAL_BUTTON_EXTRA, neutralButton)
                putString(ALERT_NEGATIVE_BUTTON_CD_EXTRA, negativeButtonContentDescription)
                putString(ALERT_POSITIVE_BUTTON_CD_EXTRA, positiveButtonContentDescription)
                putString(ALERT_NEUTRAL_BUTTON_CD_EXTRA, neutralButtonContentDescription)
            }
            // Arguments must be set before the fragment is shown so that onCreate can read them.
            dialog.arguments = bundle
            return dialog
        }
    }
}
