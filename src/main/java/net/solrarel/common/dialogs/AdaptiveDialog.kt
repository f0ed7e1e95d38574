package net.solrarel.common.dialogs

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import net.solrarel.app.R
import net.solrarel.common.helpers.ScreenHelper

/**
 * The dialog width is set programmatically as a percentage of the screen width,
 * taken from [getDialogSize].
 * If screen is a tablet -> no changes to width
 */
open class AdaptiveDialog: DialogFragment() {

    enum class DialogSize(private val percentage: Int) {
        SMALL(40),
        MEDIUM(70),
        BIG(90);

        fun getPercentage() =
            percentage
    }

    open fun getDialogSize() = DialogSize.BIG

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so the width follows the current screen width.
        applyDialogWidth(getDialogSize().getPercentage())
    }

    private fun applyDialogWidth(percentage: Int) {
        if (!resources.getBoolean(R.bool.isTablet)) {
            // Multiplying before dividing keeps integer precision, so 1080 px at BIG gives 972 px.
            // The height wraps the content.
            dialog?.window?.setLayout((ScreenHelper.screenWidth(requireContext()) * percentage) / 100, WRAP_CONTENT)
        }
    }
}
