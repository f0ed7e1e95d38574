package net.solrarel.app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shown by MainActivity for ShowInfoDialog. Written from its caller: nothing in the sources says
 * what it shows.
 */
class InfoDialogFragment : DialogFragment() {

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, INFO_DIALOG_TAG)
    }

    companion object {
        private const val INFO_DIALOG_TAG = "info_dialog"
    }
}
