/*
 * Resizes a dialog's window in onResume to a share of the screen width, only on devices where
 * R.bool.isTablet is false. Subclasses choose the share by overriding getDialogSize.
 */
package net.solrarel.app.dialogs

import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import net.solrarel.app.R
import app.util.WindowHelper

open class SizedDialogFragment : DialogFragment() {

    private fun setDialogWidth(percentage: Int) {
        if (!resources
                .getBoolean(R.bool.isTablet)
        ) {
            // Multiplies before dividing, so integer division loses little: a width of 1080 with
            // BIG gives 1080*90/100 = 972 px, while the height stays WRAP_CONTENT.
            dialog?.window?.setLayout(
                WindowHelper.getScreenWidth(requireContext()) * percentage / 100,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open fun getDialogSize() = DialogSize.BIG

    override fun onResume() {
        super.onResume()
        setDialogWidth(getDialogSize().percentage)
    }

    enum class DialogSize(val percentage: Int) {
        SMALL(40), MEDIUM(70), BIG(90)
    }
}
